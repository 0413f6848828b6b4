package com.bumptech.glide.load;

/** Stand-in: Glide's decode format, a type that the app's Glide classes name. */
public enum g {
}
