package com.talnerix.flavorstheme.network;

import com.talnerix.flavorstheme.model.AdGroup;

import retrofit2.Call;

/**
 * Fetches the ads of a package from the ad server.
 */
public class AdsRepository {

    private static final AdsRepository INSTANCE = new AdsRepository();

    public static AdsRepository getInstance() {
        return INSTANCE;
    }

    public Call<AdGroup> getAds(String packageName) {
        return ApiClient.getInstance().getService().getAds(packageName);
    }
}
