package com.bumptech.glide.d;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.l;

/**
 * Stand-in for Glide's app module base. The glue generated from the app's module overrides the
 * factory below to hand out the app's typed request manager.
 */
public class a_2 {

    /** Makes the request manager for a context. */
    public l a(e_2 glide, Context context) {
        return new l(glide, null, null, context);
    }
}
