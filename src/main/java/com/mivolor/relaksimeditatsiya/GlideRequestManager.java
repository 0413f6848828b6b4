/*
 * Keeps Glide's builder chains typed: asBitmap, asDrawable, as and load hand back
 * GlideTypedRequest, and default options are held as GlideRequestOptions. The library entry points
 * load(String) and as(Class) forward to loadPath and asType.
 */
package com.mivolor.relaksimeditatsiya;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"unchecked", "unused"})
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide,
                       Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode,
                       Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions defaultOptions) {
        // foreign options are wrapped so the typed options class is always used
        if (!(defaultOptions instanceof GlideRequestOptions)) {
            defaultOptions = new GlideRequestOptions().applyOptions(defaultOptions);
        }
        super.setRequestOptions(defaultOptions);
    }

    // Builds the typed request directly. The superclass builders reach this method through the
    // overridden as(), which is why the casts in asBitmap, asDrawable and loadPath hold.
    public <ResourceType> GlideTypedRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideTypedRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideTypedRequest<Bitmap> asBitmap() {
        return (GlideTypedRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideTypedRequest<Drawable> asDrawable() {
        return (GlideTypedRequest<Drawable>) super.asDrawable();
    }

    public GlideTypedRequest<Drawable> loadPath(String file) {
        return (GlideTypedRequest<Drawable>) super.load(file);
    }

    // loadPath calls super.load, so sending this override there does not recurse back into it.
    @Override
    public RequestBuilder<Drawable> load(String file) {
        return this.loadPath(file);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return this.asType(resourceClass);
    }
}
