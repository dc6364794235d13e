/*
 * Follow contract for schools and professions. The two list requests take no input. The two Back
 * requests send either a school name or a profession's name, level and type. Both Back results
 * share the FollowBean type, while the lists arrive as FollowSchoolBean and FollowProfessionBean.
 */
package com.hb.gaokao.interfaces.follow;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;

public interface IFollow {
    interface Model extends IBaseModel {
        /**
         * The list requests take only a CallBack, so the caller passes no filter or page.
         */
        void getFollowSchool(CallBack callBack);
        void getFollowSchoolBack(String school, CallBack callBack);
        void getFollowProfession(CallBack callBack);
        /**
         * specialLevel and type are Strings, so callers must pass the exact value
         * the server expects.
         */
        void getFollowProfessionBack(String specialName, String specialLevel, String type, CallBack callBack);
    }

    interface View extends IBaseView {
        void getFollowSchool(FollowSchoolBean schoolBean);
        void getFollowSchoolBack(FollowBean followBean);
        void getFollowProfession(FollowProfessionBean professionBean);
        void getFollowProfessionBack(FollowBean followBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getFollowSchool();
        void getFollowSchoolBack(String school);
        void getFollowProfession();
        /**
         * Arguments come in the order name, level, type, the same as the Model method apart from
         * its trailing CallBack.
         */
        void getFollowProfessionBack(String specialName, String specialLevel, String type);
    }
}
