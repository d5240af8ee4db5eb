package com.talnerix.flavorstheme.model;

/**
 * A wallpaper or an ad shown in the wallpaper grid.
 */
public class WallpaperItem {

    private String url;
    public boolean selected;

    public WallpaperItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
