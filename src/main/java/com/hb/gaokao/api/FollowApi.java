package com.hb.gaokao.api;

import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Follow toggles for schools and majors, plus the lists of what is followed.
 */
public interface FollowApi {

    /**
     * Follows the school, or unfollows it when it is followed already.
     */
    @FormUrlEncoded
    @POST("v2/gaokao/follow/school")
    Flowable<FollowBean> getFollowSchoolBack(@Field("school_id") String schoolId);

    /**
     * Follows the major, or unfollows it when it is followed already. A null field is left out.
     */
    @FormUrlEncoded
    @POST("v2/gaokao/follow/profession")
    Flowable<FollowBean> getFollowProfessionBack(@Field("special_name") String specialName, @Field("special_level") String specialLevel,
                                                 @Field("type") String type);

    /**
     * Each followed school comes in the shape of a school's details in CollegeInfoBean.
     */
    @GET("v2/gaokao/follow/schools")
    Flowable<FollowSchoolBean> getFollowCollege();

    /**
     * The followed majors, each with its name and education level.
     */
    @GET("v2/gaokao/follow/professions")
    Flowable<FollowProfessionBean> getFollowProfession();
}
