/*
 * Home screen contract with three requests: a page of news articles, a count for given born, score
 * and type values, and coupon info. Each Model method ends with a CallBack, and each Presenter
 * method has the same arguments without it. The View has one result method per request.
 */
package com.hb.gaokao.interfaces.home;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.ArticlesBean;
import com.hb.gaokao.model.data.CouponBean;
import com.hb.gaokao.model.data.HomeCountBean;

public interface IHome {

    interface Model extends IBaseModel {
        /**
         * page is an int here, while getHomeCount takes its score as a String.
         */
        void getNews(int page, CallBack callBack);
        /**
         * The caller supplies the province, score and subject type for the count request; the Model
         * does not look them up.
         */
        void getHomeCount(String born, String score, String type, CallBack callBack);
        /**
         * Coupon info is requested without any caller input.
         */
        void getCouponInfo(CallBack callBack);
    }

    interface View extends IBaseView {
        void getNews(ArticlesBean articlesBean);
        void getHomeCount(HomeCountBean homeCountBean);
        void getCouponInfo(CouponBean couponBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getNews(int page);
        void getHomeCount(String born, String score, String type);
        void getCouponInfo();
    }
}
