/*
 * Looks up admission data either by province, location, score and subject or by province and
 * school name, using the matriculate API built on Constants.BASE_URL. Both methods apply
 * RxUtil.rxScheduler() and give the typed bean to CallBack.onSuccess. Failures are left to
 * CommonSubscriber.
 */
package com.hb.gaokao.model;

import com.hb.gaokao.Constants;
import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.matriculate.IMatriculate;
import com.hb.gaokao.model.data.MatriculateCityBean;
import com.hb.gaokao.model.data.MatriculateSchoolBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class MatriculateModel extends BaseModel implements IMatriculate.Model {
    @Override
    public void getMatriculateByCity(String born, String location, String score, String subject, CallBack callBack) {
        // The four strings are passed as born, location, score, subject. This four-argument call
        // is the one whose reply is parsed as MatriculateCityBean.
        addDisposable(HttpManager.getInstance().getMatriculateApi(Constants.BASE_URL)
                .getMatriculate(born, location, score, subject).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<MatriculateCityBean>(callBack) {
                    @Override
                    public void onNext(MatriculateCityBean matriculateCityBean) {
                        callBack.onSuccess(matriculateCityBean);
                    }
                }));
    }

    @Override
    public void getMatriculateBySchool(String born, String schoolName, CallBack callBack) {
        // Same API method name, two-argument form for province and school name.
        addDisposable(HttpManager.getInstance().getMatriculateApi(Constants.BASE_URL)
                .getMatriculate(born, schoolName).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<MatriculateSchoolBean>(callBack) {
                    // The subscriber's type, MatriculateSchoolBean, has to match the reply of the
                    // two-argument API method, or the generic types will not line up.
                    @Override
                    public void onNext(MatriculateSchoolBean matriculateSchoolBean) {
                        callBack.onSuccess(matriculateSchoolBean);
                    }
                }));
    }
}
