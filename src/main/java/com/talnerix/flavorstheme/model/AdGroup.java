package com.talnerix.flavorstheme.model;

import java.util.List;

/**
 * The ads of one package, as the ad server sends them.
 */
public class AdGroup {

    private List<WallpaperItem> ads;

    public List<WallpaperItem> getAds() {
        return ads;
    }
}
