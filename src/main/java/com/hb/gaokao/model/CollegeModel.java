/*
 * Loads college data: details, professions, paged lists, colleges by area and colleges by
 * profession. Each method builds a college API from HttpManager for a chosen base URL, applies
 * RxUtil.rxScheduler(), and passes the typed bean to CallBack.onSuccess. Most overrides of onError
 * call CommonSubscriber's handling first and then only add a log line under TAG.
 */
package com.hb.gaokao.model;

import android.util.Log;

import com.hb.gaokao.Constants;
import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.college.ICollege;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

import okhttp3.RequestBody;

public class CollegeModel extends BaseModel implements ICollege.Model {

    /**
     * Log tag shared by the onError overrides below.
     */
    private String TAG = "CollegeModel";

    @Override
    public void getCollegeInfo(int schoolId, CallBack callBack) {
        // Uses Constants.BASE_URL. No onError override, so a failure reaches only
        // CommonSubscriber's default handling.
        addDisposable(HttpManager.getInstance().getCollegeApi(Constants.BASE_URL)
                .getCollegeInfo(schoolId).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<CollegeInfoBean>(callBack) {
                    @Override
                    public void onNext(CollegeInfoBean collegeInfoBean) {
                        callBack.onSuccess(collegeInfoBean);
                    }
                }));
    }

    @Override
    public void getCollegeProfession(int schoolID, CallBack callBack) {
        // Same base URL as getCollegeInfo. The result is parsed as CollegeProfessionBean.
        addDisposable(HttpManager.getInstance().getCollegeApi(Constants.BASE_URL)
                .getCollegeProfessionBean(schoolID).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<CollegeProfessionBean>(callBack) {
                    @Override
                    public void onNext(CollegeProfessionBean collegeProfessionBean) {
                        callBack.onSuccess(collegeProfessionBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the subscriber's own failure handling still
                        // happens, and the log line is only added after it.
                        super.onError(t);
                        Log.e(TAG, "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getAllCollege(RequestBody requestBody, int page, CallBack callBack) {
        // The request body and page number are forwarded together, so paging is driven by the
        // caller. The reply is an AllCollegeBean, which SuggestModel.getSuggestCollege also
        // yields.
        addDisposable(HttpManager.getInstance().getCollegeApi(Constants.BASE_URL)
                .getAllCollege(requestBody, page).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<AllCollegeBean>(callBack) {
                    @Override
                    public void onNext(AllCollegeBean allCollegeBean) {
                        callBack.onSuccess(allCollegeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Logs the whole throwable, not just its message as the other overrides
                        // do, so the exception class shows in the log even when the message is
                        // null.
                        Log.e(TAG, "onError: " + t);
                    }
                }));
    }

    @Override
    public void getCityCollege(String area, CallBack callBack) {
        // Unlike the other methods here, this builds the college API with a fixed base URL instead
        // of Constants.BASE_URL, so it must be changed separately if the server moves.
        addDisposable(HttpManager.getInstance().getCollegeApi("http://203.0.113.10/api/")
                .getCityCollege(area).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<CityCollegeBean>(callBack) {
                    @Override
                    public void onNext(CityCollegeBean cityCollegeBean) {
                        callBack.onSuccess(cityCollegeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e(TAG, "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getProfessionCollege(String specialName,int page, CallBack callBack) {
        // specialName and page are passed in that order. The reply is parsed as
        // ProfessionCollegeBean.
        addDisposable(HttpManager.getInstance().getCollegeApi(Constants.BASE_URL)
                .getProfessionCollege(specialName,page).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<ProfessionCollegeBean>(callBack) {
                    @Override
                    public void onNext(ProfessionCollegeBean professionCollegeBean) {
                        callBack.onSuccess(professionCollegeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e(TAG, "onError: " + t.getMessage());
                    }
                }));
    }
}
