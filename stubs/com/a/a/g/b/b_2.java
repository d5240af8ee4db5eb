package com.a.a.g.b;

/** Stand-in for Glide's Transition as the app's obfuscated build names it; the Glide stand-in passes none. */
public interface b_2<R> {
}
