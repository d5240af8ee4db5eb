package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Picasso as the app's obfuscated build names it: hands on to Picasso 2.5.2. */
public class t {

    /** Where an image came from. */
    public enum d_2 { MEMORY, DISK, NETWORK }

    /** Targets waiting for their answer: Picasso itself holds them only weakly. */
    private static final Set<Target> PENDING = new HashSet<>();

    private final Picasso picasso;
    private String url;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** Names the image to load. */
    public t a(String url) {
        this.url = url;
        return this;
    }

    /** Loads the image into the target. */
    public void a(final ac target) {
        Target held = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                PENDING.remove(this);
                target.a(bitmap, d_2.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                PENDING.remove(this);
                target.a(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                target.b(placeHolderDrawable);
            }
        };
        PENDING.add(held);
        picasso.load(url).into(held);
    }
}
