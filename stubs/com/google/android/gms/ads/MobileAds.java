package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for Google Mobile Ads' entry point. */
public class MobileAds {

    /** The stand-in serves its ads without a start-up. */
    public static void initialize(Context context, String applicationId) {
    }

    /** The rewarded video ad for this context. */
    public static RewardedVideoAd a(Context context) {
        // Returns a new object on each call, unlike the SDK, which hands out a single instance.
        return new RewardedVideoAd(context);
    }
}
