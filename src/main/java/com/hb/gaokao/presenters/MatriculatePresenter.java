/*
 * Presenter for admission lookups with its own MatriculateModel. One lookup is by province,
 * location, score and subject, and the other is by province and school name. Each success is cast
 * to a per-lookup bean and given to the view method of the same name, and failures go to
 * view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.matriculate.IMatriculate;
import com.hb.gaokao.model.MatriculateModel;
import com.hb.gaokao.model.data.MatriculateCityBean;
import com.hb.gaokao.model.data.MatriculateSchoolBean;

public class MatriculatePresenter extends BasePresenter<IMatriculate.View> implements IMatriculate.Presenter {

    private IMatriculate.View view;
    private IMatriculate.Model model;

    public MatriculatePresenter(IMatriculate.View view){
        this.view = view;
        model = new MatriculateModel();
    }

    @Override
    public void getMatriculateByCity(String born, String location, String score, String subject) {
        // All four are Strings passed through as given; the
        // argument order must match the model's signature.
        model.getMatriculateByCity(born, location, score, subject, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The city lookup yields MatriculateCityBean, and the school lookup below yields a
                // different bean type.
                view.getMatriculateByCity((MatriculateCityBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                // Errors from both lookups reach the same tips method, so the view cannot tell
                // from here which request failed.
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getMatriculateBySchool(String born, String schoolName) {
        // The school name is passed as given, with no check.
        model.getMatriculateBySchool(born, schoolName, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast relies on MatriculateModel returning a MatriculateSchoolBean for a
                // school query.
                view.getMatriculateBySchool((MatriculateSchoolBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}
