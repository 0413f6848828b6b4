package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner size: a banner as wide as the screen, this high in dp. */
public class AdSize {
    /** The full-width banner. */
    public static final AdSize g = new AdSize(50);

    final int height;

    /**
     * Takes only a height; the SDK's constructor takes a width and a height in dp.
     */
    public AdSize(int height) {
        this.height = height;
    }
}
