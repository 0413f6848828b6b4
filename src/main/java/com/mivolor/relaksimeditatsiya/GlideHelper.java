/*
 * Casts Glide's activity-scoped manager to GlideRequestManager, which throws ClassCastException if
 * Glide supplies another type.
 */
package com.mivolor.relaksimeditatsiya;

import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequestManager with(FragmentActivity fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

}
