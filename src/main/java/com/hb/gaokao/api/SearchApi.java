package com.hb.gaokao.api;

import com.hb.gaokao.model.data.SearchBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One keyword search covers schools and majors together, and results come one page at a time.
 */
public interface SearchApi {

    /**
     * Searches schools and majors by keyword at once. The callers always pass 0 for isCollege;
     * pages count from 1 and page 0 is the first page too; an empty keyword matches everything.
     */
    @GET("v2/gaokao/search")
    Flowable<SearchBean> getSearchBean(@Query("keyword") String keyword, @Query("is_college") int isCollege, @Query("page") int page);
}
