package com.bumptech.glide.load.b;

/** Stand-in: Glide's disk cache strategy, a type that the app's Glide classes name. */
public abstract class i {
}
