/*
 * Retrofit declarations for GET top-headlines, resolved against the client's base URL, with every
 * argument sent as a query parameter.
 */
package syvitix.bvb.latesthotnews.api;

import syvitix.bvb.latesthotnews.ModelFol.SYVITIX_TopNewsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SYVITIX_ApiInterface {

    @GET("top-headlines")
    Call<SYVITIX_TopNewsModel> getNews(@Query("country")String country, @Query("apiKey")String apiKey);


    /**
     * This overload adds a category; SYVITIX_TechnoFrag passes "technology" here.
     */
    @GET("top-headlines")
    Call<SYVITIX_TopNewsModel> getNews(@Query("country")String country,@Query("category")String category, @Query("apiKey")String apiKey);



}
