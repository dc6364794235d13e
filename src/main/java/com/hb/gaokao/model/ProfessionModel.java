package com.hb.gaokao.model;

import android.util.Log;

import com.hb.gaokao.Constants;
import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.profession.IProfession;
import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

/**
 * Model for profession lists and details.
 */
public class ProfessionModel extends BaseModel implements IProfession.Model {

    private String TAG = "ProfessionModel";

    @Override
    public void getProfessionBig(CallBack callBack) {
        // The top-level list uses a fixed host instead of Constants.BASE_URL, unlike the other two
        // calls.
        addDisposable(HttpManager.getInstance().getProfessionApi("http://203.0.113.10/api/")
                .getProfessionBig().compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<ProfessionBigBean>(callBack) {
                    @Override
                    public void onNext(ProfessionBigBean bean) {
                        callBack.onSuccess(bean);
                    }
                }));
    }

    @Override
    public void getProfessionAll(String category, CallBack callBack) {
        addDisposable(HttpManager.getInstance().getProfessionApi(Constants.BASE_URL)
                .getProfessionAll(category).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<ProfessionAllBean>(callBack) {
                    @Override
                    public void onNext(ProfessionAllBean bean) {
                        callBack.onSuccess(bean);
                    }

                    // Only getProfessionAll logs errors; the other two calls use the base handling
                    // alone.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e(TAG, "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getProfessionInfo(String specialName, CallBack callBack) {
        addDisposable(HttpManager.getInstance().getProfessionApi(Constants.BASE_URL)
                .getProfessionInfo(specialName).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<ProfessionInfoBean>(callBack) {
                    @Override
                    public void onNext(ProfessionInfoBean bean) {
                        callBack.onSuccess(bean);
                    }
                }));
    }
}
