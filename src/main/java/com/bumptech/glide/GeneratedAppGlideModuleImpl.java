package com.bumptech.glide;

import android.content.Context;

import com.mivolor.relaksimeditatsiya.GlideRequestManager;

/**
 * The glue that Glide's annotation processor generates from MyAppGlideModule, written by hand: the
 * request managers it hands out are the app's typed GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends com.bumptech.glide.d.a_2 {

    @Override
    public l a(e_2 glide, Context context) {
        return new GlideRequestManager(glide, null, null, context);
    }
}
