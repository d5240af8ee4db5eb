package com.talnerix.flavorstheme.network;

import com.talnerix.flavorstheme.model.AdGroup;

import e.b_2;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The content server's requests.
 */
public interface ApiService {

    @GET("ads/")
    b_2<Void> getAdsItems();

    @GET("ads/{packageName}.json")
    b_2<AdGroup> getAds(@Path("packageName") String packageName);
}
