package com.bumptech.glide.f;

import com.bumptech.glide.i;
import com.bumptech.glide.load.d.a.j;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * Stand-in for Glide's request options. The stand-in loader decodes every image whole, so each
 * option is accepted and the chain goes on with the same object.
 */
public class e_2 implements Cloneable {

    public e_2 a(i priority) {
        return this;
    }

    public e_2 a(float sizeMultiplier) {
        return this;
    }

    public e_2 a(int width, int height) {
        return this;
    }

    public e_2 a(e_2 options) {
        return this;
    }

    public e_2 a(j strategy) {
        return this;
    }

    public <T> e_2 a(h<T> option, T value) {
        return this;
    }

    public e_2 a(l transformation) {
        return this;
    }

    public e_2 a(boolean animate) {
        return this;
    }

    public e_2 b(boolean skipMemoryCache) {
        return this;
    }

    public e_2 b(com.bumptech.glide.load.b.i strategy) {
        return this;
    }

    public e_2 b(g format) {
        return this;
    }

    public e_2 b(Class<?> resourceClass) {
        return this;
    }

    public e_2 d() {
        return this;
    }

    public e_2 e() {
        return this;
    }

    public e_2 f() {
        return this;
    }

    public e_2 g() {
        return this;
    }

    public e_2 h() {
        return this;
    }

    /** A copy of these options, of the same class. */
    public e_2 a() {
        try {
            return (e_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
