package com.mivolor.relaksimeditatsiya;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.f.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * Request manager that hands out the typed request builders.
 */
@SuppressWarnings({"unchecked", "unused"})
public class GlideRequestManager extends l {

    public GlideRequestManager(com.bumptech.glide.e_2 glide,
                       h lifecycle, m requestManagerTreeNode,
                       Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void a(e_2 defaultOptions) {
        // foreign options are wrapped so the typed options class is always used
        if (!(defaultOptions instanceof GlideRequestOptions)) {
            defaultOptions = new GlideRequestOptions().applyOptions(defaultOptions);
        }
        super.a(defaultOptions);
    }

    public <ResourceType> GlideTypedRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Passes the inherited Glide instance and context so the typed request matches those the
        // superclass creates.
        return new GlideTypedRequest<>(a, this, resourceClass, b);
    }

    public GlideTypedRequest<Bitmap> asBitmap() {
        return (GlideTypedRequest<Bitmap>) super.f();
    }

    public GlideTypedRequest<Drawable> asDrawable() {
        return (GlideTypedRequest<Drawable>) super.g();
    }

    public GlideTypedRequest<Drawable> loadPath(String file) {
        return (GlideTypedRequest<Drawable>) super.a(file);
    }

    // Overrides delegate to typed methods so callers of the base API get typed requests.
    @Override
    public k f() {
        return this.asBitmap();
    }

    @Override
    public k g() {
        return this.asDrawable();
    }

    @Override
    public k a(String file) {
        return this.loadPath(file);
    }

    @Override
    public k a(Class resourceClass) {
        return this.asType(resourceClass);
    }
}
