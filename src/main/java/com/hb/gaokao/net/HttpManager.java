/*
 * Single shared factory for Retrofit service interfaces. Each service is built through
 * getRetrofit, which makes a new Retrofit and a new OkHttpClient. Every one gets RxJava 2 call
 * adapters, a Gson converter, 60 second connect and read timeouts, and two interceptors: one logs
 * the URL and the other adds fixed headers. Services bound to Constants.BASE_URL are created once
 * and cached in fields, while the ones that take a base URL are rebuilt on every call.
 */
package com.hb.gaokao.net;

import android.util.Log;

import com.hb.gaokao.Constants;
import com.hb.gaokao.api.BindWxApi;
import com.hb.gaokao.api.BuyApi;
import com.hb.gaokao.api.CollegeApi;
import com.hb.gaokao.api.DiscountsApi;
import com.hb.gaokao.api.FeedBackApi;
import com.hb.gaokao.api.FollowApi;
import com.hb.gaokao.api.HomeApi;
import com.hb.gaokao.api.MatriculateApi;
import com.hb.gaokao.api.ProfessionApi;
import com.hb.gaokao.api.ScoreApi;
import com.hb.gaokao.api.SearchApi;
import com.hb.gaokao.api.SuggestApi;
import com.hb.gaokao.api.UserApi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private static HttpManager instance;

    /**
     * Creates the instance on the first call, taking the class lock only while it is still null,
     * and returns that same object after that.
     */
    public static HttpManager getInstance() {

        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }


    /**
     * Called for every service creation, so each service gets its own Retrofit and HTTP client and
     * nothing is shared between them.
     */
    private Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private OkHttpClient getOkHttpClient() {

        // Interceptors run in the order added, so the logger sees the request before the headers
        // are attached.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .build();

    }

    private ProfessionApi professionApi;
    private CollegeApi collegeApi;
    private ScoreApi scoreApi;
    private MatriculateApi matriculateApi;
    private BindWxApi bindWxApi;
    private BuyApi buyApi;
    private UserApi userApi;

    /**
     * Builds a fresh service on each call for the given URL and overwrites the field, so the field
     * holds only the latest one; the college and matriculate getters work the same way.
     */
    public ProfessionApi getProfessionApi(String baseUrl){
        professionApi = getRetrofit(baseUrl).create(ProfessionApi.class);
        return professionApi;
    }

    public CollegeApi getCollegeApi(String baseUrl){
        collegeApi = getRetrofit(baseUrl).create(CollegeApi.class);
        return collegeApi;
    }

    /**
     * Cached after the first call; later calls reuse it and always use Constants.BASE_URL.
     */
    public ScoreApi getScoreApi(){
        if (scoreApi == null) {
            scoreApi = getRetrofit(Constants.BASE_URL).create(ScoreApi.class);
        }
        return scoreApi;
    }

    public MatriculateApi getMatriculateApi(String baseUrl){
        matriculateApi = getRetrofit(baseUrl).create(MatriculateApi.class);
        return matriculateApi;
    }


    public BindWxApi getBindWxApi(){
        if (bindWxApi == null) {
            bindWxApi = getRetrofit(Constants.BASE_URL).create(BindWxApi.class);
        }

        return bindWxApi;
    }

    public BuyApi getBuyApi(){
        if (buyApi == null) {
            buyApi = getRetrofit(Constants.BASE_URL).create(BuyApi.class);
        }

        return buyApi;
    }

    private SearchApi searchApi;
    public SearchApi getSearchApi(){
        if (searchApi == null) {
            searchApi = getRetrofit(Constants.BASE_URL).create(SearchApi.class);
        }

        return searchApi;
    }

    public UserApi getUserApi(){
        if (userApi == null) {
            userApi = getRetrofit(Constants.BASE_URL).create(UserApi.class);
        }

        return userApi;
    }

    public HomeApi homeApi;
    public HomeApi getHomeApi(){
        if(homeApi == null) {
            homeApi = getRetrofit(Constants.BASE_URL).create(HomeApi.class);
        }
        return homeApi;
    }

    public SuggestApi suggestApi;
    public SuggestApi getSuggestApi(){
        if(suggestApi == null) {
            suggestApi = getRetrofit(Constants.BASE_URL).create(SuggestApi.class);
        }
        return suggestApi;
    }
    public FollowApi followApi;
    public FollowApi getFollowApi(){
        if(followApi == null) {
            followApi = getRetrofit(Constants.BASE_URL).create(FollowApi.class);
        }
        return followApi;
    }

    public FeedBackApi feedBackApi;
    public FeedBackApi getFeedBackApi() {
        if(feedBackApi == null) {
            feedBackApi = getRetrofit(Constants.BASE_URL).create(FeedBackApi.class);
        }
        return feedBackApi;
    }
    public DiscountsApi discountsApi;
    public DiscountsApi getDiscountsApi() {
        if(discountsApi == null) {
            discountsApi = getRetrofit(Constants.BASE_URL).create(DiscountsApi.class);
        }
        return discountsApi;
    }

    /**
     * Static nested, so it needs no HttpManager instance; it logs the URL at debug level and
     * forwards the request unchanged.
     */
    static class LoggingInterceptor implements Interceptor {

        private String TAG = "LoggingInterceptor";

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Log.d(TAG, "intercept: 请求"+chain.request().url());
            return chain.proceed(request);
        }
    }



    /**
     * Inner class, so each instance is tied to an HttpManager; it holds no state of its own.
     */
    class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            // addHeader appends, so a header already on the request is kept and a second value is
            // added next to it. The Authorization value is built on every request from the text
            // bearer and Constants.TOKEN.
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")

                    .addHeader("Accept", "application/vnd.box.v2+json")
                    .addHeader("Authorization", "bearer"+ Constants.TOKEN);
            return chain.proceed(builder.build());
        }
    }


}
