/*
 * Submits a coupon code as one form field to the coupon endpoint and emits the SubmitCouponBean
 * answer as a Flowable.
 */
package com.hb.gaokao.api;

import com.hb.gaokao.model.data.SubmitCouponBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiscountsApi {

    @FormUrlEncoded
    @POST("v2/gaokao/coupon/submit")
    Flowable<SubmitCouponBean> toSubmitCoupon(@Field("coupon_code") String couponCode);
}
