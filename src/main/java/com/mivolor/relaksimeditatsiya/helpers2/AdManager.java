/*
 * Wraps the Google Mobile Ads and consent SDKs. initAds builds a non-personalized request, checks
 * consent and initializes the SDK. Each consent result rebuilds the shared adRequest and runs
 * consentCallback, which the caller uses to load the banner, the interstitial held in the banner
 * field, and the reward ad. Every load and retry reads the current adRequest, and failed loads
 * retry through one Handler after 10 s for error code 3 and 1 s otherwise. An interstitial
 * requested before it is ready sets a preference flag that its listener checks later. The reward
 * and open callbacks are stored here and run by RewardListener.
 */
package com.mivolor.relaksimeditatsiya.helpers2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.net.MalformedURLException;
import java.net.URL;

public class AdManager
{
    private AdView bannerView;
    private InterstitialAd banner;
    private AdRequest adRequest;
    private Context context;
    private RewardedVideoAd rewardAd;
    private String rewardAdUnitId;
    private Runnable rewardCallback;
    private Runnable openCallback;
    private String appId;
    private ConsentForm consentForm;
    private Runnable consentCallback;
    private Handler handler = new Handler();
    private boolean pending = false;

    AdManager(Context context)
    {
        this.context = context;
    }

    void checkConsent()
    {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] pubIds = {AppConfig.publisherId};

        // The consent status is requested for the publisher id only when this check passes;
        // otherwise personalized ads are used and no form is shown.
        if (consentInformation.e())
        {
            consentInformation.requestConsentInfoUpdate(pubIds, new ConsentInfoUpdateListener()
            {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus)
                {
                    applyConsent(consentStatus, true);
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription)
                {
                    Log.e("MY", "CS filed = " + errorDescription);
                    // A failed update is treated as unknown consent but shows no form, so only
                    // non-personalized ads are served.
                    applyConsent(ConsentStatus.UNKNOWN, false);
                }
            });
        } else
        {
            applyConsent(ConsentStatus.PERSONALIZED, true);
        }
    }

    private void applyConsent(ConsentStatus status, boolean show)
    {
        Log.e("MY", "CS = " + status);

        // Unknown is handled like non-personalized, so ads stay non-personalized until consent is
        // reported as personalized.
        if (status.equals(ConsentStatus.NON_PERSONALIZED) || status.equals(ConsentStatus.UNKNOWN))
        {
            buildNonPersonalizedRequest();

            if (show)
                showConsentForm();
        } else
            buildPersonalizedRequest();

        // Runs after every consent result, including the one from a closed form, unless the
        // callback has been cleared.
        if (consentCallback != null)
            consentCallback.run();
    }

    void showBanner(final Activity activity, String anId)
    {
        bannerView = new AdView(activity);

        // The given activity's layout must contain a FrameLayout with id g2 for the banner to be
        // attached.
        FrameLayout frameLayout = activity.findViewById(R.id.g2);
        frameLayout.addView(bannerView);

        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        bannerView.setLayoutParams(params);
        bannerView.setAdSize(AdSize.g);
        bannerView.setAdUnitId(anId);
        bannerView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int i)
            {
                // Retry after a longer pause when the error code is 3
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        bannerView.loadAd(adRequest);
                    }
                }, i == 3 ? 10000 : 1000);
            }
        });

        // Uses whichever adRequest the consent result built. The retry reads the field when it
        // runs, so it picks up any later consent change.
        bannerView.loadAd(adRequest);
    }

    public void setConsentCallback(Runnable callback)
    {
        consentCallback = callback;
    }

    private void buildPersonalizedRequest()
    {
        adRequest = new AdRequest.Builder().a();
    }

    private void buildNonPersonalizedRequest()
    {
        Bundle extras = new Bundle();
        // An npa value of "1" is the AdMob extra that asks for non-personalized ads.
        extras.putString("npa", "1");

        adRequest = new AdRequest.Builder()
                .a(AdMobAdapter.class, extras)
                .a();
    }

    void initAds(String id)
    {
        // Built before checkConsent so adRequest is never null, even if the consent answer comes
        // late or fails.
        buildNonPersonalizedRequest();

        appId = id;

        checkConsent();

        MobileAds.initialize(context, appId);
    }

    void showConsentForm()
    {
        URL url = null;

        try
        {
            // A malformed privacy policy URL is only logged, and url stays null when passed to the
            // builder.
            url = new URL(AppConfig.privacyPolicyUrl);
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        }

        consentForm = new ConsentForm.Builder(context, url)
                .withListener(new ConsentFormListener()
                {
                    @Override
                    public void a()
                    {
                        consentForm.b();
                        Log.e("MY", "GDPR FORM LOADED");
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree)
                    {
                        // Passes show as false so a closed form does not reopen; this also runs
                        // consentCallback again with the new status.
                        applyConsent(consentStatus, false);
                    }

                    @Override
                    public void onConsentFormError(String s)
                    {
                        Log.e("MY", "GDPR FORM LOADED = " + s);
                    }

                    @Override
                    public void b()
                    {

                    }
                })
                .a()
                .b()
                .c();

        consentForm.a();
    }

    public void setRewardCallback(Runnable callback)
    {
        rewardCallback = callback;
    }

    void loadInterstitial(String interstitialId)
    {
        banner = new InterstitialAd(context);
        banner.setAdUnitId(interstitialId);
        banner.setAdListener(new AdListener()
        {
            @Override
            public void a()
            {
                // Starts loading a fresh interstitial from this listener callback, using the
                // current adRequest.
                banner.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        banner.loadAd(adRequest);
                    }
                }, i == 3 ? 10000 : 1000);
            }

            @Override
            public void b()
            {
                // Show the interstitial that was requested before it had loaded
                if (PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("SHOW_INTERSITIAL_AFTER_LOAD", false))
                {
                    // The flag is cleared before showing, so one pending request leads to at most
                    // one show attempt from here.
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putBoolean("SHOW_INTERSITIAL_AFTER_LOAD", false)
                            .apply();

                    showInterstitialIfReady();
                }
            }
        });
        banner.loadAd(adRequest);
    }

    public void setOpenCallback(Runnable callback)
    {
        openCallback = callback;
    }

    void initRewardAd(String id)
    {
        rewardAdUnitId = id;

        rewardAd = MobileAds.a(context);
        rewardAd.setRewardedVideoAdListener(new RewardListener());

        loadRewardAd();
    }

    private void loadRewardAd()
    {
        // Called from initRewardAd, from RewardListener.d() and from the failed-load retries.
        if (!rewardAd.a())
            rewardAd.loadAd(rewardAdUnitId, adRequest);
    }

    boolean isRewardReady()
    {
        if (rewardAd == null)
            return false;

        return rewardAd.a();
    }

    void showRewardAd()
    {
        // Does nothing when no reward ad is ready; callers can check isRewardReady first.
        if (isRewardReady())
            rewardAd.b();
    }

    void showInterstitialIfReady()
    {
        // When the interstitial is missing or not ready, the request is persisted as a flag so the
        // listener's b() callback can show it later; the flag stays set across restarts until that
        // callback clears it.
        if (banner != null && banner.a())
            banner.b();
        else
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean("SHOW_INTERSITIAL_AFTER_LOAD", true)
                    .apply();
    }

    class RewardListener implements RewardedVideoAdListener
    {
        /**
         * Set in onRewarded and read in d(), so the reward callback runs only after a reward was
         * earned.
         */
        private boolean rewarded;

        @Override
        public void a()
        {
            if (openCallback != null)
                openCallback.run();
        }

        @Override
        public void b()
        {

        }

        @Override
        public void c()
        {

        }

        @Override
        public void d()
        {
            // Starts loading the next reward ad before the reward callback runs.
            loadRewardAd();

            if (rewarded)
            {
                // Reset before the callback, so a later d() call without a new reward does not run
                // it again.
                rewarded = false;
                if (rewardCallback != null)
                    rewardCallback.run();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode)
        {
            Log.e("MY", "REWARD VIDEO FILED LOAD ERR CODE =" + errorCode);
            // Retries with the same timing as the banner and the interstitial: 10 s for code 3, 1
            // s for any other code.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    loadRewardAd();
                }
            }, errorCode == 3 ? 10000 : 1000);
        }

        @Override
        public void e()
        {

        }

        @Override
        public void onRewarded(RewardItem rewardItem)
        {
            rewarded = true;
        }

        @Override
        public void f()
        {
            Log.e("MY", "REWARD VIDEO completed");
        }
    }
}
