package com.bumptech.glide.request.target;

/** Stand-in: Glide's target, a type that the app's Glide classes name; the stand-in loader puts images into views itself. */
public interface Target<R> {
}
