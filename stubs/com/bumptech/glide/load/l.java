package com.bumptech.glide.load;

/** Stand-in: Glide's transformation, a type that the app's Glide classes name. */
public interface l<T> {
}
