package com.google.ads.mediation.admob;

/** Stand-in for the AdMob network adapter, the key of its request extras. */
public class AdMobAdapter {
}
