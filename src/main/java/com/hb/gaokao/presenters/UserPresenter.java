/*
 * Presenter for the user screen with its own UserModel. One method reports score, province and
 * type, and the other fetches user info. The fetch shows a loading state before the request and
 * hides it in both callbacks. Success results are cast to their beans, and errors go to view.tips.
 */
package com.hb.gaokao.presenters;

import android.view.View;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.user.IUser;
import com.hb.gaokao.model.UserModel;
import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.model.data.UserInfoBean;

public class UserPresenter extends BasePresenter<IUser.View> implements IUser.Presenter {

    private IUser.View view;
    private IUser.Model model;

    public UserPresenter(IUser.View view){
        this.view = view;
        model = new UserModel();
    }

    @Override
    public void toReportUserInfo(String score, String born, String type) {
        // The argument order here is score, born, type, while HomePresenter.getHomeCount takes
        // born, score, type.
        model.toReportUserInfo(score, born, type, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The success path checks the view for null before delivering the result.
                if (view != null) {
                    view.toReportUserInfo((ReportBean) o);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getUserInfo() {
        // Loading is shown before the request starts, so both callbacks below must hide it to
        // clear the indicator.
        view.loading(View.VISIBLE);
        model.getUserInfo(new CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // The indicator is hidden before the data is handed over, so the view renders
                    // the info with loading already gone.
                    view.loading(View.GONE);
                    view.getUserInfo((UserInfoBean) o);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Loading is also cleared on failure, before the error text is shown.
                view.loading(View.GONE);
                view.tips(errorMsg);
            }
        });
    }
}
