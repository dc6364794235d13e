package com.hb.gaokao.api;

import com.hb.gaokao.model.data.MatriculateCityBean;
import com.hb.gaokao.model.data.MatriculateSchoolBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both methods are named getMatriculate and differ only in their parameters. The four-query
 * version calls the city path, and the two-query version calls the school path.
 */
public interface MatriculateApi {

    /**
     * Colleges of a region that a score can reach: the province of origin, the college region, the
     * score and the subject type (the caller passes null for the subject type).
     */
    @GET("v2/gaokao/matriculate/city")
    Flowable<MatriculateCityBean> getMatriculate(@Query("born") String born, @Query("location") String location,
                                                 @Query("score") String score, @Query("subject") String subject);

    /**
     * Colleges matching a name, with their lines for students from the given province.
     */
    @GET("v2/gaokao/matriculate/school")
    Flowable<MatriculateSchoolBean> getMatriculate(@Query("born") String born, @Query("school_name") String schoolName);
}
