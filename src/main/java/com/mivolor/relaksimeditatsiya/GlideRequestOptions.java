/*
 * Typed Glide request options that GlideRequestManager uses when it sets defaults, so the named
 * and final methods return GlideRequestOptions and chained calls need no cast. Library methods
 * whose names clash with the named variants are paired with them. priority, downsample, transform,
 * diskCacheStrategy, format, decode and skipMemoryCache only narrow the return type and are final.
 */
package com.mivolor.relaksimeditatsiya;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed options whose overrides route the library's methods to named methods and back, casting
 * results so chains keep this type.
 */
@SuppressWarnings({"unchecked", "unused", "deprecation"})
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    // Each library override delegates to a named method, which calls the superclass version;
    // redirecting either side to the other would loop forever.
    @Override
    public GlideRequestOptions clone() {
        // clone hands off to copy, which calls super.clone. The cast works because cloning keeps
        // the runtime class.
        return copy();
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return this.thumbnail(sizeMultiplier);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return this.sizeOverride(width, height);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    public <T> RequestOptions set(Option<T> option, T value) {
        return this.setOption(option, value);
    }

    @Override
    public RequestOptions useAnimationPool(boolean animate) {
        return this.animate(animate);
    }

    public final GlideRequestOptions thumbnail(float sizeMultiplier) {
        // Scales the decoded size by the multiplier, so 0.5 loads a 1000x800 image at 500x400.
        // Glide rejects values outside 0 to 1.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final GlideRequestOptions sizeOverride(int width, int height) {
        // Fixes the target size in pixels in place of the view's measured size.
        return (GlideRequestOptions) super.override(width, height);
    }

    public final GlideRequestOptions applyOptions(RequestOptions options) {
        // Copies only the options explicitly set on the argument onto this instance, so earlier
        // settings survive unless the argument overrides them.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
        // Stores a decoder or loader option keyed by the Option, and a later call with the same
        // Option replaces the value.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    public final GlideRequestOptions animate(boolean animate) {
        // Only chooses whether the load runs on Glide's animation thread pool; it starts no
        // animation.
        return (GlideRequestOptions) super.useAnimationPool(animate);
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    public final GlideRequestOptions copy() {
        return (GlideRequestOptions) super.clone();
    }
}
