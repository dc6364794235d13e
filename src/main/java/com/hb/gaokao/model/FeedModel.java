/*
 * Sends feedback text to the feedback API and passes the parsed FeedBackBean to the CallBack. On
 * failure, CommonSubscriber's handling runs first, then onFail receives the throwable's message.
 */
package com.hb.gaokao.model;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.feed.IFeed;
import com.hb.gaokao.model.data.FeedBackBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class FeedModel extends BaseModel implements IFeed.Model {
    @Override
    public void getFeedBack(String content, CallBack callBack) {
        // The content string is forwarded unchanged, so any length or emptiness checks must happen
        // before this call.
        addDisposable(HttpManager.getInstance().getFeedBackApi()
                .getFeedBack(content).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<FeedBackBean>(callBack) {
                    @Override
                    public void onNext(FeedBackBean feedBackBean) {
                        callBack.onSuccess(feedBackBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The message passed on can be null when the throwable carries none.
                        callBack.onFail(t.getMessage());
                    }
                }));
    }
}
