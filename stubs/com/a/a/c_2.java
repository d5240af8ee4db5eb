package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.g.a.f_2;
import com.b.a.ac;
import com.b.a.t;
import com.squareup.picasso.Picasso;

/** Stand-in for Glide as the app's obfuscated build names it: loads through Picasso 2.5.2 and the Picasso stand-in. */
public class c_2 {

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
        t.a(context).a(url).a(new ac() {
            @Override
            public void a(Bitmap bitmap, t.d_2 from) {
                target.a(bitmap, null);
            }

            @Override
            public void a(Drawable errorDrawable) {
            }

            @Override
            public void b(Drawable placeHolderDrawable) {
            }
        });
    }
}
