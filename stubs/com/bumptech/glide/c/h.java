package com.bumptech.glide.c;

/** Stand-in: Glide's lifecycle, a type that the app's Glide classes name. */
public interface h {
}
