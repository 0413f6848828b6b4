package com.mivolor.relaksimeditatsiya;

import android.support.v4.app.FragmentActivity;

public final class GlideHelper {

    /**
     * The cast relies on Glide being set up to create GlideRequestManager instances.
     */
    public static GlideRequestManager with(FragmentActivity fragment) {
        return (GlideRequestManager) com.bumptech.glide.e_2.a(fragment);
    }

}
