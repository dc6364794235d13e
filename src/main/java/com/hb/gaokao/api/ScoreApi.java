package com.hb.gaokao.api;

import com.hb.gaokao.model.data.SchoolScoreLineBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * schoolId is text here, though CollegeApi takes a school id as an int.
 */
public interface ScoreApi {

    /**
     * A school's admission lines for students from one province (the province name, e.g. 北京).
     */
    @GET("v2/gaokao/score/school")
    Flowable<SchoolScoreLineBean> getSchoolScoreLine(@Query("school_id") String schoolId, @Query("province") String province);
}
