/*
 * Sets up state shared for the whole process at start: ApiClient is pointed at the server URL from
 * resources, and each entry of the wallpapers string array becomes a WallpaperItem, in array
 * order.
 */
package com.talnerix.flavorstheme;

import android.app.Application;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.model.WallpaperItem;
import com.talnerix.flavorstheme.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.a_2;

/**
 * Holds the analytics object and the wallpaper list that the screens share.
 */
public class MainApplication extends Application {

    public a_2 appConfig;
    public List<WallpaperItem> wallpapers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appConfig = new a_2();
        // Runs first so that later AdsRepository calls find ApiClient.getInstance() non-null.
        ApiClient.init(getString(R.string.server_url));
        for (String url : getResources().getStringArray(R.array.wallpapers)) {
            wallpapers.add(new WallpaperItem(url));
        }
    }

    public void logEvent(a_2 appConfig, String event) {
        appConfig.a(event);
    }
}
