package com.hb.gaokao.interfaces.score;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.SchoolScoreLineBean;

/**
 * Contract for one school's score lines in a given year.
 */
public interface IScore {
    interface Model extends IBaseModel {
        void getSchoolScore(String year, String schoolID, CallBack callBack);
    }
    
    interface View extends IBaseView {
        void getSchoolScore(SchoolScoreLineBean bean);
    }

    /**
     * year and schoolID are Strings passed to the Model unchanged; the result is a
     * SchoolScoreLineBean.
     */
    interface Presenter extends IBasePresenter<View> {
        void getSchoolScore(String year, String schoolID);
    }
}
