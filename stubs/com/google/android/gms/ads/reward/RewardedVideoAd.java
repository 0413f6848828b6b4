package com.google.android.gms.ads.reward;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video: a load succeeds on the next turn of the main
 * looper when an ad unit is set; showing it opens a plain dialog as the "video", which earns the
 * reward once it has played for PLAY_MILLIS. Closing the dialog closes the video, earned or not.
 */
public class RewardedVideoAd {
    public static final long PLAY_MILLIS = 3000;

    private final Context context;
    private final Handler handler = new Handler();
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, final AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdRequest.serves(adUnitId, request)) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                loaded = true;
                listener.b();
            }
        });
    }

    /** Whether a video is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded video. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        final Runnable played = new Runnable() {
            @Override
            public void run() {
                // Passes an empty RewardItem; the SDK's carries a type and an amount.
                listener.onRewarded(new RewardItem());
                listener.f();
            }
        };
        Dialog video = new AlertDialog.Builder(context)
                .setTitle("Rewarded video")
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handler.removeCallbacks(played);
                        listener.d();
                    }
                })
                .create();
        video.show();
        listener.a();
        listener.c();
        handler.postDelayed(played, PLAY_MILLIS);
    }
}
