package com.talnerix.flavorstheme.screen.wallpapers;

/**
 * What the wallpaper grid tells its screen.
 */
public interface WallpaperListener {

    void showSelectButton();

    void onWallpaperSelected(int index);
}
