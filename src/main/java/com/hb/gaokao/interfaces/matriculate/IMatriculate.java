/*
 * Admission lookup contract with two queries: one by born, location, score and subject, the other
 * by born and school name. The Presenter methods take the same arguments as the Model's without
 * the CallBack. Results come back to the View as MatriculateCityBean or MatriculateSchoolBean.
 */
package com.hb.gaokao.interfaces.matriculate;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.MatriculateCityBean;
import com.hb.gaokao.model.data.MatriculateSchoolBean;

public interface IMatriculate {
    interface Model extends IBaseModel {
        /**
         * Every filter is a String, so province and score are passed as text exactly as the request
         * needs them.
         */
        void getMatriculateByCity(String born, String location, String score, String subject, CallBack callBack);
        /**
         * born is the first argument in both queries.
         */
        void getMatriculateBySchool(String born, String schoolName, CallBack callBack);
    }

    interface View extends IBaseView {
        void getMatriculateByCity(MatriculateCityBean cityBean);
        void getMatriculateBySchool(MatriculateSchoolBean schoolBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getMatriculateByCity(String born, String location, String score, String subject);
        void getMatriculateBySchool(String born, String schoolName);
    }
}
