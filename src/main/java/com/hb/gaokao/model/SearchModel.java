/*
 * Runs a paged search against the search API and passes the parsed SearchBean to the CallBack. The
 * subscription is registered with addDisposable, and errors go to CommonSubscriber.
 */
package com.hb.gaokao.model;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.search.ISearch;
import com.hb.gaokao.model.data.SearchBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

/**
 * Model for search, with keyword, isCollege and page forwarded in order.
 */
public class SearchModel extends BaseModel implements ISearch.Model {
    @Override
    public void getSearch(String keyword, int isCollege, int page, CallBack callBack) {
        // isCollege is an int passed without any check, so any value the caller gives reaches the
        // API as is. Paging is entirely up to the caller.
        addDisposable(HttpManager.getInstance().getSearchApi().getSearchBean(keyword, isCollege, page).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<SearchBean>(callBack) {
                    @Override
                    public void onNext(SearchBean searchBean) {
                        callBack.onSuccess(searchBean);
                    }
                }));
    }
}
