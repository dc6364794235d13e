/*
 * Profession browsing contract with three requests: a top-level list that needs no input, a full
 * list for a category String, and details for one specialName. Each Model method takes a CallBack,
 * and each Presenter method has the same arguments without it. The View gets a ProfessionBigBean,
 * ProfessionAllBean or ProfessionInfoBean.
 */
package com.hb.gaokao.interfaces.profession;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;

public interface IProfession {
    interface Model extends IBaseModel {
        void getProfessionBig(CallBack callBack);
        /**
         * category names a category from the getProfessionBig result.
         */
        void getProfessionAll(String category, CallBack callBack);
        /**
         * ICollege and IFollow use the same specialName parameter name for a profession.
         */
        void getProfessionInfo(String specialName, CallBack callBack);
    }

    interface View extends IBaseView {
        void getProfessionBig(ProfessionBigBean bigBean);
        void getProfessionAll(ProfessionAllBean allBean);
        void getProfessionInfo(ProfessionInfoBean infoBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getProfessionBig();
        void getProfessionAll(String category);
        void getProfessionInfo(String specialName);
    }
}
