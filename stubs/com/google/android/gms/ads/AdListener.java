package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad listener: a() the ad was closed, b() it was loaded. */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
