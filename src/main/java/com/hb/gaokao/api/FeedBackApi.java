/*
 * Sends the user's feedback text as a form-encoded content field and emits the FeedBackBean
 * answer.
 */
package com.hb.gaokao.api;

import com.hb.gaokao.model.data.FeedBackBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedBackApi {

    @FormUrlEncoded
    @POST("v2/gaokao/feedback")
    Flowable<FeedBackBean> getFeedBack(@Field("content") String content);
}
