/*
 * Declares two Retrofit GET requests relative to ApiClient's base URL; getAds puts the package
 * name into the JSON file path.
 */
package com.talnerix.flavorstheme.network;

import com.talnerix.flavorstheme.model.AdGroup;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The content server's requests.
 */
public interface ApiService {

    @GET("ads/")
    Call<Void> getAdsItems();

    @GET("ads/{packageName}.json")
    Call<AdGroup> getAds(@Path("packageName") String packageName);
}
