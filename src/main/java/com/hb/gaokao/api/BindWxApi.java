package com.hb.gaokao.api;

import com.hb.gaokao.model.data.BindWxBean;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface; the Flowable emits one parsed BindWxBean per call, or an error when the
 * request fails.
 */
public interface BindWxApi {

    /**
     * Binds a WeChat account; the params are sent as form fields as given.
     */
    @FormUrlEncoded
    @POST("v2/gaokao/bind/wx")
    Flowable<BindWxBean> bindWx(@FieldMap Map<String, String> params);
}
