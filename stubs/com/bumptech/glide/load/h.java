package com.bumptech.glide.load;

/** Stand-in: Glide's option key, a type that the app's Glide classes name. */
public final class h<T> {
}
