/*
 * Wraps one asynchronous ads request for a screen. loadAds enqueues AdsRepository's call, and
 * because ApiClient posts callbacks to the main looper, onResponse can hand a non-null body
 * straight to the BaseActivity it was built with. getInstance makes a new manager on every call,
 * so nothing is cached across screens.
 */
package com.talnerix.flavorstheme.screen;

import android.util.Log;

import com.talnerix.flavorstheme.model.AdGroup;
import com.talnerix.flavorstheme.network.AdsRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the ads of a package and hands them to the screen. A failure is logged and changes nothing.
 */
public class AdManager {

    private final BaseActivity activity;
    private final AdsRepository repository;

    private AdManager(BaseActivity activity, AdsRepository repository) {
        this.activity = activity;
        this.repository = repository;
    }

    public static AdManager getInstance(BaseActivity activity, AdsRepository repository) {
        return new AdManager(activity, repository);
    }

    public void loadAds(String packageName) {
        repository.getAds(packageName).enqueue(new Callback<AdGroup>() {
            @Override
            public void onResponse(Call<AdGroup> call, Response<AdGroup> response) {
                // A non-2xx response or an empty body leaves body() null; then only the HTTP code
                // is logged and the screen is left unchanged.
                if (response.body() != null) {
                    activity.onAdReceived(response.body());
                } else {
                    Log.d("AdManager", "loadAds: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<AdGroup> call, Throwable t) {
                Log.d("AdManager", "loadAds onFailure: " + t.getMessage());
            }
        });
    }
}
