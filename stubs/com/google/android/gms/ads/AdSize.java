package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner size, in dp; -1 is the full width. */
public class AdSize {
    /** The full-width banner. */
    public static final AdSize g = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
