package com.hb.gaokao.interfaces.score;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.SchoolScoreLineBean;

/**
 * Contract for one school's score lines for students from a given province.
 */
public interface IScore {
    interface Model extends IBaseModel {
        void getSchoolScore(String schoolId, String province, CallBack callBack);
    }
    
    interface View extends IBaseView {
        void getSchoolScore(SchoolScoreLineBean bean);
    }

    /**
     * schoolId and province are Strings passed to the Model unchanged; the result is a
     * SchoolScoreLineBean.
     */
    interface Presenter extends IBasePresenter<View> {
        void getSchoolScore(String schoolId, String province);
    }
}
