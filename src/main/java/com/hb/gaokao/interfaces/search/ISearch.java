/*
 * Search contract: the Presenter and Model take a keyword, an int isCollege and an int page
 * number. The Model reports through a CallBack, and the View gets a SearchBean.
 */
package com.hb.gaokao.interfaces.search;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.SearchBean;

public interface ISearch {
    interface Model extends IBaseModel {
        void getSearch(String keyword, int isCollege, int pageNumber, CallBack callBack);
    }
    
    interface View extends IBaseView {
        void getSearch(SearchBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getSearch(String keyword, int isCollege, int pageNumber);
    }
}
