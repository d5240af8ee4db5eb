package com.b.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Stand-in for Picasso's Target as the app's obfuscated build names it. */
public interface ac {

    /** The image is loaded. */
    void a(Bitmap bitmap, t.d_2 from);

    /** The image failed to load. */
    void a(Drawable errorDrawable);

    /** The image is about to load. */
    void b(Drawable placeHolderDrawable);
}
