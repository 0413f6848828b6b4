package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' reward item: the amount is the app's own setting. */
public class RewardItem {
}
