package com.bumptech.glide;

/** Stand-in: Glide's request priority, a type that the app's Glide classes name. */
public enum i {
}
