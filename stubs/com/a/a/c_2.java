/*
 * Loads through Picasso with no tie to an activity's lifecycle, unlike Glide, which stops an
 * activity's requests when it is destroyed; failures never reach the target.
 */
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.g.a.f_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Glide as the app's obfuscated build names it: loads through Picasso 2.5.2. */
public class c_2 {

    /** Targets waiting for their answer: Picasso itself holds them only weakly. */
    private static final Set<Target> PENDING = new HashSet<>();

    private final Context context;
    private String url;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    public static c_2 a(Activity activity) {
        return new c_2(activity);
    }

    /** As a bitmap: what Picasso loads anyway. */
    public c_2 f() {
        return this;
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(ImageView view) {
        Picasso.with(context).load(url).into(view);
    }

    public void a(final f_2<Bitmap> target) {
        Target held = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                PENDING.remove(this);
                target.a(bitmap, null);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                PENDING.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        PENDING.add(held);
        Picasso.with(context).load(url).into(held);
    }
}
