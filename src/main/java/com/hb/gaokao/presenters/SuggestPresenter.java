/*
 * Presenter for recommendations backed by one SuggestModel it creates itself. Two methods take the
 * same six inputs: province, score, type, a specific value, a RequestBody and a page. Both forward
 * them to the model, but they deliver different bean types. A third method fetches suggested
 * majors for a school id. Each success is cast and given to the view method of the same name, and
 * failures go to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.suggest.ISuggest;
import com.hb.gaokao.model.SuggestModel;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;

import okhttp3.RequestBody;

public class SuggestPresenter extends BasePresenter<ISuggest.View> implements ISuggest.Presenter {

    private ISuggest.View view;
    private ISuggest.Model model;

    public SuggestPresenter(ISuggest.View view){
        this.view = view;
        model = new SuggestModel();
    }

    @Override
    public void getSuggestCollege(String born, String score, String type, String specific, RequestBody requestBody, int page) {
        // The six arguments are passed positionally, and the four String arguments can be swapped
        // without a compile error, so their order must match the model's signature.
        model.getSuggestCollege(born, score, type, specific, requestBody, page, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The suggestion list uses AllCollegeBean, the type CollegePresenter uses for its
                // full college list.
                view.getSuggestCollege((AllCollegeBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getSuggestIntentCollege(String born, String score, String type, String specific, RequestBody requestBody, int page) {
        // This call has the same signature as the one above, but its reply is cast to
        // SuggestCollegeBean, so calling the wrong one would fail at the cast.
        model.getSuggestIntentCollege(born, score, type, specific, requestBody, page, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                view.getSuggestIntentCollege((SuggestCollegeBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getSuggestProfession(String schoolId) {
        // The school id is a String and passes through without parsing.
        model.getSuggestProfession(schoolId, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast relies on SuggestModel returning a SuggestProfessionBean.
                view.getSuggestProfession((SuggestProfessionBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}
