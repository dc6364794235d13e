/*
 * Declares the View, Presenter and Model contracts for loading user info and reporting a score,
 * born and type. The presenter's calls take the same names as the model's, and the model answers
 * through a CallBack whose results the view gets as UserInfoBean or ReportBean.
 */
package com.hb.gaokao.interfaces.user;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.model.data.UserInfoBean;

public interface IUser {
    interface View extends IBaseView {

        void getUserInfo(UserInfoBean userInfoBean);

        void toReportUserInfo(ReportBean reportBean);
    }

    interface Presenter extends IBasePresenter<View> {

        void getUserInfo();

        /**
         * Arguments are ordered score, born, type, the same order the Model method and UserModel
         * pass on to the user API.
         */
        void toReportUserInfo(String score, String born, String type);
    }

    interface Model extends IBaseModel {

        void getUserInfo(CallBack callBack);

        void toReportUserInfo(String score, String born, String type, CallBack callBack);
    }
}
