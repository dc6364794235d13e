/*
 * Presenter for college screens that forwards five kinds of lookup to one CollegeModel it creates
 * in its constructor. The lookups are info and majors by numeric school id, a filtered and paged
 * college list, colleges by area, and colleges by major name. Each method passes its arguments
 * straight to the matching model call with an anonymous CallBack. On success the Object is cast to
 * the bean for that call and given to the view method of the same name. Every failure, whatever
 * the call, goes to the shared view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.college.ICollege;
import com.hb.gaokao.model.CollegeModel;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;

import okhttp3.RequestBody;

public class CollegePresenter extends BasePresenter<ICollege.View> implements ICollege.Presenter {

    /**
     * The view is kept in this class's own field, and the callbacks below read this field.
     */
    private ICollege.View view;
    private ICollege.Model model;

    public CollegePresenter(ICollege.View view){
        this.view = view;
        // Each presenter instance builds its own model, so models are not shared between screens.
        model = new CollegeModel();
    }

    @Override
    public void getCollegeInfo(int schoolId) {
        // The info and majors calls are keyed by the same int school id, which other presenters
        // take as a String.
        model.getCollegeInfo(schoolId, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast target must match what CollegeModel returns for this call, or the
                // callback throws.
                view.getCollegeInfo((CollegeInfoBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getCollegeProfession(int schoolId) {
        model.getCollegeProfession(schoolId, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The majors reply uses its own bean type, separate from the info reply above.
                view.getCollegeProfession((CollegeProfessionBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getAllCollege(RequestBody body, int page) {
        // The request body and page number go to the model as given; paging state is kept by the
        // caller.
        model.getAllCollege(body, page, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // SuggestPresenter's suggestion list is also delivered as AllCollegeBean, so a
                // change to this bean affects both screens.
                view.getAllCollege((AllCollegeBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getCityCollege(String area) {
        // The area text is forwarded as given, with no paging argument, unlike the other list
        // calls here.
        model.getCityCollege(area, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                view.getCityCollege((CityCollegeBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getProfessionCollege(String specialName, int page) {
        // The major name and page number go to the model unchanged.
        model.getProfessionCollege(specialName, page, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                view.getProfessionCollege((ProfessionCollegeBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}
