package com.bumptech.glide.c;

/** Stand-in: Glide's request manager tree node, a type that the app's Glide classes name. */
public interface m {
}
