package com.hb.gaokao.api;

import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Score-based suggestions. born, score and type mean the same here as in HomeApi and UserApi.
 */
public interface SuggestApi {

    /**
     * Colleges for a province of origin, score and subject type. specific picks a band (高 保底,
     * 中 稳妥, 低 冲刺, 本 undergraduate colleges) or is null for all; the filters of a
     * RequestCollegeBean travel as JSON in the body.
     */
    @POST("v2/gaokao/suggest/college")
    Flowable<AllCollegeBean> getSuggestCollege(@Query("born") String born, @Query("score") String score, @Query("type") String type,
                                               @Query("specific") String specific, @Body RequestBody requestBody, @Query("page") int page);

    /**
     * Same queries and body as getSuggestCollege but on another path, answered as a
     * SuggestCollegeBean.
     */
    @POST("v2/gaokao/suggest/intent_college")
    Flowable<SuggestCollegeBean> getSuggestIntentCollege(@Query("born") String born, @Query("score") String score, @Query("type") String type,
                                                         @Query("specific") String specific, @Body RequestBody requestBody, @Query("page") int page);

    /**
     * A school's majors with the user's chance of admission to each.
     */
    @GET("v2/gaokao/suggest/profession")
    Flowable<SuggestProfessionBean> getSuggestProfession(@Query("school_id") String schoolId);
}
