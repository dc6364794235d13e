package com.hb.gaokao.api;

import com.hb.gaokao.model.data.ArticlesBean;
import com.hb.gaokao.model.data.CouponBean;
import com.hb.gaokao.model.data.HomeCountBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * Counts the colleges in each probability band for a province of origin, score and subject type.
     */
    @GET("v2/gaokao/home/count")
    Flowable<HomeCountBean> getHomeCount(@Query("born") String born, @Query("score") String score, @Query("type") String type);

    /**
     * page goes as a query parameter; each call yields one page of articles.
     */
    @GET("v2/gaokao/articles")
    Flowable<ArticlesBean> getNews(@Query("page") int page);

    /**
     * Takes no parameters; the answer is a CouponBean.
     */
    @GET("v2/gaokao/coupon/info")
    Flowable<CouponBean> getCouponInfo();
}
