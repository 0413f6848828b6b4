package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads' request: the extras that a network adapter is handed. */
public class AdRequest {
    /** The error code of a request that cannot be served as made. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    final Bundle extras;

    AdRequest(Bundle extras) {
        this.extras = extras;
    }

    /** Whether a request can be served: the stand-in serves any request for a set ad unit. */
    public static boolean serves(String adUnitId, AdRequest request) {
        return adUnitId != null && adUnitId.length() > 0 && request != null;
    }

    /** Whether the user asked for non-personalized ads ("npa" = "1"). */
    boolean isNonPersonalized() {
        return "1".equals(extras.getString("npa"));
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        /** Adds the extras for a network adapter. */
        public Builder a(Class<?> adapter, Bundle networkExtras) {
            // Ignores adapter; the SDK keeps each adapter class's extras apart.
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest a() {
            return new AdRequest(extras);
        }
    }
}
