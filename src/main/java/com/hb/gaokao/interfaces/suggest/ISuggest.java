package com.hb.gaokao.interfaces.suggest;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;

import okhttp3.RequestBody;

/**
 * Contract for recommendations: colleges from a score, colleges from an intent, and related
 * professions.
 */
public interface ISuggest {
    interface Model extends IBaseModel {
        /**
         * Score-based suggestions return AllCollegeBean, the same bean as the full college list,
         * so both can share a display.
         */
        void getSuggestCollege(String score, String professionId, String categoryId, String province, RequestBody requestBody, int pageNumber, CallBack callBack);
        /**
         * iscollege is a String here, unlike the int flag in search.
         */
        void getSuggestIntentCollege(String school, String professionId, String profession, String iscollege, RequestBody requestBody, int pageNumber, CallBack callBack);
        void getSuggestProfession(String professionId, CallBack callBack);
    }

    interface View extends IBaseView {
        void getSuggestCollege(AllCollegeBean collegeBean);
        void getSuggestIntentCollege(SuggestCollegeBean collegeBean);
        void getSuggestProfession(SuggestProfessionBean collegeBean);
    }

    /**
     * Presenter methods mirror the Model methods without the callback; results go to the matching
     * View methods.
     */
    interface Presenter extends IBasePresenter<View> {
        void getSuggestCollege(String score, String professionId, String categoryId, String province, RequestBody requestBody, int pageNumber);
        void getSuggestIntentCollege(String school, String professionId, String profession, String iscollege, RequestBody requestBody, int pageNumber);
        void getSuggestProfession(String professionId);
    }
}
