package android.app.wallpaper;

/** A class of SDK 36 that Robolectric's WallpaperManager shadow names; SDK 35 lacks it. */
public final class WallpaperDescription {
}
