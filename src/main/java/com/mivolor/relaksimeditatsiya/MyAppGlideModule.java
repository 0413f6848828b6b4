package com.mivolor.relaksimeditatsiya;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty AppGlideModule subclass, so Glide's default registry and options apply unchanged.
 */
public final class MyAppGlideModule extends AppGlideModule {

}
