package com.mivolor.relaksimeditatsiya;

import android.graphics.Bitmap;

import com.bumptech.glide.f.e_2;
import com.bumptech.glide.i;
import com.bumptech.glide.load.d.a.j;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * Typed options whose overrides route the library's short names to named methods and back, casting
 * results so chains keep this type.
 */
@SuppressWarnings({"unchecked", "unused", "deprecation"})
public final class GlideRequestOptions extends e_2 implements Cloneable {

    // Each short-named override delegates to a named method, which calls the superclass version;
    // redirecting either side to the other would loop forever.
    @Override
    public e_2 a(i priority) {
        return this.priority(priority);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cloning yields a copy through the superclass, keeping this type.
        return copy();
    }

    @Override
    public e_2 a(float sizeMultiplier) {
        return this.thumbnail(sizeMultiplier);
    }

    @Override
    public e_2 a(int width, int height) {
        return this.sizeOverride(width, height);
    }

    @Override
    public e_2 a(e_2 options) {
        return this.applyOptions(options);
    }

    @Override
    public e_2 a(j strategy) {
        return this.downsample(strategy);
    }

    @Override
    public <T> e_2 a(h<T> option, T value) {
        return this.setOption(option, value);
    }

    @Override
    public e_2 a(l transformation) {
        return this.transform(transformation);
    }

    @Override
    public e_2 a(boolean animate) {
        return this.animate(animate);
    }

    @Override
    public e_2 b(boolean skip) {
        return this.skipMemoryCache(skip);
    }

    @Override
    public e_2 a() {
        return this.copy();
    }

    // Each cast holds because the superclass returns this same options object or its copy.
    public final GlideRequestOptions thumbnail(float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    public final GlideRequestOptions sizeOverride(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    public final GlideRequestOptions applyOptions(e_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    public final GlideRequestOptions priority(i priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    public final GlideRequestOptions downsample(j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public final <T> GlideRequestOptions setOption(h<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    public final GlideRequestOptions transform(l<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public final GlideRequestOptions b(com.bumptech.glide.load.b.i strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    @Override
    public final GlideRequestOptions b(g format) {
        return (GlideRequestOptions) super.b(format);
    }

    @Override
    public final GlideRequestOptions b(Class<?> resourceClass) {
        return (GlideRequestOptions) super.b(resourceClass);
    }

    public final GlideRequestOptions animate(boolean animate) {
        return (GlideRequestOptions) super.a(animate);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.b(skip);
    }

    @Override
    public final GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    public final GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public final GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    public final GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public final GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions copy() {
        return (GlideRequestOptions) super.a();
    }
}
