package com.hb.gaokao.presenters;

import android.text.TextUtils;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.search.ISearch;
import com.hb.gaokao.model.SearchModel;
import com.hb.gaokao.model.data.SearchBean;

/**
 * Runs keyword searches through SearchModel.
 */
public class SearchPresenter extends BasePresenter<ISearch.View> implements ISearch.Presenter {

    private ISearch.View view;
    private ISearch.Model model;
    private String keywords;

    public SearchPresenter(ISearch.View view){
        this.view = view;
        model = new SearchModel();
    }

    @Override
    public void getSearch(String keywords, int isCollege, int page) {
        // isCollege and page are forwarded unchanged; their meaning is fixed by the model's
        // signature.
        this.keywords = keywords;
        model.getSearch(keywords, isCollege, page, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // A reply for a keyword asked before the latest one is dropped.
                if (TextUtils.equals(keywords, SearchPresenter.this.keywords)) {
                    view.getSearch((SearchBean) o);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}
