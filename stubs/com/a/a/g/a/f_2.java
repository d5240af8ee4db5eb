package com.a.a.g.a;

import com.a.a.g.b.b_2;

/** Stand-in for Glide's SimpleTarget as the app's obfuscated build names it. */
public interface f_2<R> {

    /** The resource is ready. */
    void a(R resource, b_2<? super R> transition);
}
