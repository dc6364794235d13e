/*
 * Posts a purchase of one goods id as a form field and emits the BuyBean answer.
 */
package com.hb.gaokao.api;

import com.hb.gaokao.model.data.BuyBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BuyApi {

    @FormUrlEncoded
    @POST("v2/gaokao/buy")
    Flowable<BuyBean> toBuy(@Field("goods_id") String goodsId);
}
