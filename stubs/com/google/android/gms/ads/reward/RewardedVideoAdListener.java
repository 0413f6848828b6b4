package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' rewarded video listener. */
public interface RewardedVideoAdListener {
    /** The video was opened. */
    void a();

    /** A video was loaded. */
    void b();

    /** The video started playing. */
    void c();

    /** The video was closed. */
    void d();

    /** The user left the app from the video. */
    void e();

    /** The video played to its end. */
    void f();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
