package com.hb.gaokao.api;

import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfessionApi {

    /**
     * The major categories; each special_name is the category to pass to getProfessionAll.
     */
    @GET("v2/gaokao/profession/big")
    Flowable<ProfessionBigBean> getProfessionBig();

    /**
     * The majors of one category, given by its name (ProfessionBigBean's special_name).
     */
    @GET("v2/gaokao/profession/all")
    Flowable<ProfessionAllBean> getProfessionAll(@Query("category") String category);

    /**
     * The details of a major, found by its name.
     */
    @GET("v2/gaokao/profession/info")
    Flowable<ProfessionInfoBean> getProfessionInfo(@Query("special_name") String specialName);
}
