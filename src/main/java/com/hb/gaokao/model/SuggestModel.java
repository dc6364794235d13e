/*
 * Loads suggested colleges, suggested intent colleges and suggested professions through the
 * suggest API from HttpManager. Each method applies RxUtil.rxScheduler(), gives the bean to
 * CallBack.onSuccess, and on error runs CommonSubscriber's handling and then logs the throwable
 * under TAG.
 */
package com.hb.gaokao.model;

import android.util.Log;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.suggest.ISuggest;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

import okhttp3.RequestBody;

public class SuggestModel extends BaseModel implements ISuggest.Model {
    /**
     * Log tag shared by all three onError overrides.
     */
    private String TAG = "SuggestModel";

    @Override
    public void getSuggestCollege(String born, String score, String type, String specific, RequestBody requestBody, int page, CallBack callBack) {
        // The six arguments go in the order born, score, type, specific, requestBody, page. The
        // reply is parsed as AllCollegeBean, the same type CollegeModel.getAllCollege returns.
        addDisposable(HttpManager.getInstance().getSuggestApi().getSuggestCollege(born, score, type, specific, requestBody, page)
                .compose(RxUtil.rxScheduler()).subscribeWith(new CommonSubscriber<AllCollegeBean>(callBack) {
                    @Override
                    public void onNext(AllCollegeBean collegeBean) {
                        callBack.onSuccess(collegeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Logs the whole throwable rather than its message, so the class name
                        // appears even when the message is null.
                        Log.e(TAG, "onError: " + t);
                    }
                }));
    }

    @Override
    public void getSuggestIntentCollege(String born, String score, String type, String specific, RequestBody requestBody, int page, CallBack callBack) {
        // Takes the same arguments in the same order as getSuggestCollege, but its reply is parsed
        // as SuggestCollegeBean.
        addDisposable(HttpManager.getInstance().getSuggestApi().getSuggestIntentCollege(born, score, type, specific, requestBody, page)
                .compose(RxUtil.rxScheduler()).subscribeWith(new CommonSubscriber<SuggestCollegeBean>(callBack) {
                    @Override
                    public void onNext(SuggestCollegeBean collegeBean) {
                        callBack.onSuccess(collegeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e(TAG, "onError: " + t);
                    }
                }));
    }

    @Override
    public void getSuggestProfession(String schoolId, CallBack callBack) {
        // The school id is a String here, while CollegeModel takes an int school id.
        addDisposable(HttpManager.getInstance().getSuggestApi().getSuggestProfession(schoolId)
                .compose(RxUtil.rxScheduler()).subscribeWith(new CommonSubscriber<SuggestProfessionBean>(callBack) {
                    @Override
                    public void onNext(SuggestProfessionBean professionBean) {
                        callBack.onSuccess(professionBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e(TAG, "onError: " + t);
                    }
                }));
    }
}
