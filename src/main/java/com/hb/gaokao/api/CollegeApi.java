package com.hb.gaokao.api;

import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollegeApi {

    /**
     * schoolId is an int here, while ScoreApi and SuggestApi take a school id as text.
     */
    @GET("v2/gaokao/college/info")
    Flowable<CollegeInfoBean> getCollegeInfo(@Query("school_id") int schoolId);

    /**
     * The majors the school enrols, grouped by category as CollegeProfessionBean holds them.
     */
    @GET("v2/gaokao/college/professions")
    Flowable<CollegeProfessionBean> getCollegeProfessionBean(@Query("school_id") int schoolId);

    /**
     * The filters travel as a JSON RequestCollegeBean in the body, the page in the query.
     */
    @POST("v2/gaokao/college/all")
    Flowable<AllCollegeBean> getAllCollege(@Body RequestBody requestBody, @Query("page") int page);

    /**
     * area is sent as given; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("v2/gaokao/college/city")
    Flowable<CityCollegeBean> getCityCollege(@Query("area") String area);

    /**
     * The colleges that teach a major, found by the major's name.
     */
    @GET("v2/gaokao/college/by_profession")
    Flowable<ProfessionCollegeBean> getProfessionCollege(@Query("special_name") String specialName, @Query("page") int page);
}
