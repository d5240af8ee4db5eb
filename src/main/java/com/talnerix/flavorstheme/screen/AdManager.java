package com.talnerix.flavorstheme.screen;

import android.util.Log;

import com.talnerix.flavorstheme.model.AdGroup;
import com.talnerix.flavorstheme.network.AdsRepository;

import e.b_2;
import e.d_2;
import e.l;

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
        repository.getAds(packageName).a(new d_2<AdGroup>() {
            @Override
            public void a(b_2<AdGroup> call, l<AdGroup> response) {
                if (response.b() != null) {
                    activity.onAdReceived(response.b());
                } else {
                    Log.d("AdManager", "loadAds: HTTP " + response.a());
                }
            }

            @Override
            public void a(b_2<AdGroup> call, Throwable t) {
                Log.d("AdManager", "loadAds onFailure: " + t.getMessage());
            }
        });
    }
}
