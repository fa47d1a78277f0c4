/*
 * Retrofit GET declaration for top-headlines with country, category and apiKey query parameters,
 * each sent as a query string value.
 */
package syvitix.bvb.latesthotnews.api;

import syvitix.bvb.latesthotnews.ModelFol.SYVITIX_TopNewsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Same request as the category overload in SYVITIX_ApiInterface.
 */
public interface SYVITIX_ApiInterface_category {

    @GET("top-headlines")
    Call<SYVITIX_TopNewsModel> getNews(@Query("country")String country,@Query("category")String category, @Query("apiKey")String apiKey);



}
