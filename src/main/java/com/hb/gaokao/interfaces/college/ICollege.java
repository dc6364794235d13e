/*
 * College lookup contract with five requests: a paged full list that takes an OkHttp RequestBody,
 * colleges by area, one college's professions, the colleges for a profession, and one college's
 * details. Each Presenter method has the same arguments as its Model method without the CallBack.
 * Each request has its own View method and bean type.
 */
package com.hb.gaokao.interfaces.college;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;

import okhttp3.RequestBody;

public interface ICollege {
    interface Model extends IBaseModel {
        /**
         * pageNumber is a separate argument from requestBody, so the same body can be sent again
         * with a different page.
         */
        void getAllCollege(RequestBody requestBody, int pageNumber, CallBack callBack);
        void getCityCollege(String area, CallBack callBack);
        /**
         * College requests here take the id as an int, while IScore and ISuggest pass schoolId as
         * a String.
         */
        void getCollegeProfession(int collegeID, CallBack callBack);
        /**
         * Lists colleges for a given profession; page selects the page.
         */
        void getProfessionCollege(String specialName, int page, CallBack callBack);
        void getCollegeInfo(int collegeID, CallBack callBack);
    }

    interface View extends IBaseView {
        void getAllCollege(AllCollegeBean allCollegeBean);
        void getCityCollege(CityCollegeBean cityCollegeBean);
        void getCollegeProfession(CollegeProfessionBean professionBean);
        void getProfessionCollege(ProfessionCollegeBean professionCollegeBean);
        void getCollegeInfo(CollegeInfoBean collegeInfoBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getAllCollege(RequestBody requestBody, int pageNumber);
        void getCityCollege(String area);
        void getCollegeProfession(int collegeID);
        void getProfessionCollege(String specialName, int page);

        void getCollegeInfo(int collegeID);
    }
}
