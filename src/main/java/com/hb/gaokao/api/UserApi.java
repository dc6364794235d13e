package com.hb.gaokao.api;

import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.model.data.UserInfoBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The signed-in user (known by the token HttpManager sends) and the exam info saved for them.
 */
public interface UserApi {

    /**
     * Takes no parameters; the answer is a UserInfoBean.
     */
    @GET("v2/gaokao/user/info")
    Flowable<UserInfoBean> getUserInfo();

    /**
     * Saves the exam info: the score, the province of origin and the subject type, in that order.
     */
    @FormUrlEncoded
    @POST("v2/gaokao/user/score")
    Flowable<ReportBean> toReportUserInfo(@Field("score") String score, @Field("born") String born, @Field("type") String type);
}
