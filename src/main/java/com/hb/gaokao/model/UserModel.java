/*
 * Reports the user's score, born and type, and loads the user's info, through the user API from
 * HttpManager. Both calls apply RxUtil.rxScheduler(), pass the bean to CallBack.onSuccess, and on
 * error run CommonSubscriber's handling before logging the message under TAG.
 */
package com.hb.gaokao.model;

import android.util.Log;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.user.IUser;
import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.model.data.UserInfoBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class UserModel extends BaseModel implements IUser.Model {

    /**
     * Log tag used by both onError overrides.
     */
    private String TAG = "UserModel";

    @Override
    public void toReportUserInfo(String score, String born, String type, CallBack callBack) {
        // The arguments are ordered score, born, type, matching the IUser contract. The reply is a
        // ReportBean.
        addDisposable(HttpManager.getInstance().getUserApi()
                .toReportUserInfo(score, born, type).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<ReportBean>(callBack) {
                    @Override
                    public void onNext(ReportBean reportBean) {
                        callBack.onSuccess(reportBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e(TAG, "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getUserInfo(CallBack callBack) {
        // Takes no arguments. The reply is parsed as UserInfoBean.
        addDisposable(HttpManager.getInstance().getUserApi().getUserInfo()
                .compose(RxUtil.rxScheduler()).subscribeWith(new CommonSubscriber<UserInfoBean>(callBack) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        callBack.onSuccess(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Adds only a log line after super.onError. No onFail is called from this
                        // override.
                        Log.e(TAG, "onError: " + t.getMessage());
                    }
                }));
    }
}
