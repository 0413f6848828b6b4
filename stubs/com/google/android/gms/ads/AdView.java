package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner: a plain view that shows "Ad" once a request loads. A load
 * without an ad unit or a request fails with ERROR_CODE_INVALID_REQUEST.
 */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(60, 60, 60));
        setTextColor(Color.WHITE);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                // A missing ad size or ad unit is reported here through onAdFailedToLoad, unlike
                // Google Mobile Ads, whose loadAd throws IllegalStateException.
                if (!AdRequest.serves(adUnitId, request) || adSize == null) {
                    if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                setText(request.isNonPersonalized() ? "Ad (non-personalized)" : "Ad");
                if (listener != null) listener.b();
            }
        });
    }
}
