package com.talnerix.flavorstheme.ads;

import com.talnerix.flavorstheme.model.WallpaperItem;
import com.talnerix.flavorstheme.screen.wallpapers.WallpaperAdapter;

import java.util.List;

/**
 * Adds ads to the end of the list that the wallpaper adapter shows, each ad once.
 */
public class AdLoader {

    public void addAds(WallpaperAdapter adapter, List<WallpaperItem> ads) {
        List<WallpaperItem> wallpapers = adapter.getWallpapers();
        for (WallpaperItem ad : ads) {
            boolean shown = false;
            for (WallpaperItem wallpaper : wallpapers) {
                shown |= wallpaper.getUrl().equals(ad.getUrl());
            }
            if (!shown) {
                wallpapers.add(ad);
            }
        }
        adapter.c();
    }
}
