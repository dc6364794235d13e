/*
 * Feedback contract carrying one String payload: the Presenter and Model take the same data
 * argument, the Model answers through a CallBack, and the View gets a FeedBackBean.
 */
package com.hb.gaokao.interfaces.feed;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.FeedBackBean;

public interface IFeed {
    interface Model extends IBaseModel {
        void getFeedBack(String data, CallBack callBack);
    }

    interface View extends IBaseView {
        void getFeedBack(FeedBackBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getFeedBack(String data);
    }
}
