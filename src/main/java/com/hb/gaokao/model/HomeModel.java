/*
 * Loads data for the home screen: counts from born, score and type, paged news, and coupon info,
 * each through the home API from HttpManager. Results go to CallBack.onSuccess. The count call
 * also calls onFail on error, the coupon call only logs, and the news call relies on
 * CommonSubscriber alone.
 */
package com.hb.gaokao.model;

import android.util.Log;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.home.IHome;
import com.hb.gaokao.model.data.ArticlesBean;
import com.hb.gaokao.model.data.CouponBean;
import com.hb.gaokao.model.data.HomeCountBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class HomeModel extends BaseModel implements IHome.Model {

    /**
     * Log tag used only by the coupon error path.
     */
    private String TAG = "HomeModel";

    @Override
    public void getHomeCount(String born, String score, String type, CallBack callBack) {
        // The order here is born, score, type, unlike IUser's score, born, type, so a caller
        // moving values between the two must reorder them.
        addDisposable(HttpManager.getInstance().getHomeApi()
                .getHomeCount(born, score, type).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<HomeCountBean>(callBack) {
                    @Override
                    public void onNext(HomeCountBean homeCountBean) {
                        callBack.onSuccess(homeCountBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.onFail(t.getMessage());
                    }
                }));
    }

    @Override
    public void getNews(int page, CallBack callBack) {
        // The page number is forwarded as given. Errors are left to CommonSubscriber.
        addDisposable(HttpManager.getInstance().getHomeApi()
                .getNews(page).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<ArticlesBean>(callBack) {
                    @Override
                    public void onNext(ArticlesBean articlesBean) {
                        callBack.onSuccess(articlesBean);
                    }
                }));
    }

    @Override
    public void getCouponInfo(CallBack callBack) {
        // Failure runs CommonSubscriber's handling and then only logs under TAG, with no onFail
        // call from this override.
        addDisposable(HttpManager.getInstance().getHomeApi()
                .getCouponInfo().compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<CouponBean>(callBack) {
                    @Override
                    public void onNext(CouponBean couponBean) {
                        callBack.onSuccess(couponBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e(TAG, "onError: "+t.getMessage() );
                    }
                }));
    }
}
