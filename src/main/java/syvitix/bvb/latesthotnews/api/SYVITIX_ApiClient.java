package syvitix.bvb.latesthotnews.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the news API; the system property news.api.url may name another server (the
 * stand-in on this machine).
 */
public class SYVITIX_ApiClient {

    public static final String BASE_URL = "https://newsapi.org/v2/";

    public static Retrofit getApiClient() {
        // Builds a new Retrofit on each call, so a changed property takes effect on the next call.
        // Retrofit rejects a base URL that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("news.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
