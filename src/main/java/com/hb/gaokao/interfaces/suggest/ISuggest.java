/*
 * Recommendation contract with three requests. Two request colleges, and both take born, score,
 * type and specific values plus an OkHttp RequestBody and a page. The third requests professions
 * for one schoolId. The two college requests share the same parameter list but return different
 * beans: AllCollegeBean, the type ICollege's full list also uses, and SuggestCollegeBean.
 */
package com.hb.gaokao.interfaces.suggest;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;

import okhttp3.RequestBody;

public interface ISuggest {
    interface Model extends IBaseModel {
        void getSuggestCollege(String born, String score, String type, String specific, RequestBody requestBody, int page, CallBack callBack);
        /**
         * specific is a String here, the band's name, or null for all.
         */
        void getSuggestIntentCollege(String born, String score, String type, String specific, RequestBody requestBody, int page, CallBack callBack);
        /**
         * schoolId is a String here, as in IScore, while ICollege takes an int college id.
         */
        void getSuggestProfession(String schoolId, CallBack callBack);
    }

    interface View extends IBaseView {
        void getSuggestCollege(AllCollegeBean collegeBean);
        void getSuggestIntentCollege(SuggestCollegeBean collegeBean);
        void getSuggestProfession(SuggestProfessionBean collegeBean);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * The argument order matches the Model method without the trailing CallBack.
         */
        void getSuggestCollege(String born, String score, String type, String specific, RequestBody requestBody, int page);
        void getSuggestIntentCollege(String born, String score, String type, String specific, RequestBody requestBody, int page);
        void getSuggestProfession(String schoolId);
    }
}
