package com.bumptech.glide.load.d.a;

/** Stand-in: Glide's downsample strategy, a type that the app's Glide classes name. */
public abstract class j {
}
