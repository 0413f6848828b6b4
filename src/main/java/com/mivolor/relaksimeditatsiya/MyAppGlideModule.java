package com.mivolor.relaksimeditatsiya;

/**
 * Empty module whose presence lets Glide generate its typed API for this app.
 */
public final class MyAppGlideModule extends com.bumptech.glide.d.a_2 {

}
