package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;

/**
 * Stand-in for Glide's request manager: hands out request builders for one context.
 */
public class l {
    protected final e_2 a;
    protected final Context b;

    public l(e_2 glide, h lifecycle, m requestManagerTreeNode, Context context) {
        a = glide;
        b = context;
    }

    /** Default options: the stand-in decodes every image whole, so it has none to keep. */
    protected void a(com.bumptech.glide.f.e_2 options) {
    }

    /** A request for a resource of the given class. */
    public k a(Class resourceClass) {
        return new k(a, this, resourceClass, b);
    }

    /** A request for a Bitmap. */
    public k f() {
        return a(Bitmap.class);
    }

    /** A request for a Drawable. */
    public k g() {
        return a(Drawable.class);
    }

    /** A Drawable request for the image at this address. */
    public k a(String string) {
        return g().a(string);
    }
}
