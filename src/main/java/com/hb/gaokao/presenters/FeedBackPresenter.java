/*
 * Presenter that sends feedback text to its own FeedModel. A success result goes to
 * view.getFeedBack as a FeedBackBean, and a failure message goes to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.feed.IFeed;
import com.hb.gaokao.model.FeedModel;
import com.hb.gaokao.model.data.FeedBackBean;

public class FeedBackPresenter extends BasePresenter<IFeed.View> implements IFeed.Presenter {

    private IFeed.View view;
    private IFeed.Model model;

    public FeedBackPresenter(IFeed.View view){
        this.view = view;
        model = new FeedModel();
    }

    @Override
    public void getFeedBack(String content) {
        // The content string is forwarded unchanged, so any length or empty check belongs to the
        // caller or the model.
        model.getFeedBack(content, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast only holds if FeedModel returns a FeedBackBean.
                view.getFeedBack((FeedBackBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}
