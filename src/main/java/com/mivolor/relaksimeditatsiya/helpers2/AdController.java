/*
 * Gives static access to one shared AdManager. init builds the manager and sets a consent
 * callback, so the banner, the interstitial and the reward ad load only after consent is settled;
 * it then hands over callbacks that were set before init. The show calls do nothing and
 * isRewardReady returns false until init has run. An interstitial can show every Nth counted
 * event, at start-up, on resume, or when an activity of type MA starts again after being stopped
 * longer than a configured delay.
 */
package com.mivolor.relaksimeditatsiya.helpers2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.MA;

public class AdController
{
    private static int showEvery = 1;
    private static int eventCount;
    private static AdManager adManager;
    private static LifecycleWatcher lifecycleWatcher = new LifecycleWatcher();
    /**
     * Kept so that callbacks set before init can be passed to the AdManager once it exists.
     */
    private static Runnable openCallback;
    private static Runnable rewardCallback;

    public static void showInterstitial()
    {
        if (adManager != null)
            adManager.showInterstitialIfReady();
    }

    public static void init(final Activity activity)
    {
        adManager = new AdManager(activity);
        adManager.setConsentCallback(new Runnable()
        {
            @Override
            public void run()
            {
                // Cleared first, because applyConsent runs the callback again when the consent
                // form closes; without this, a second banner would be added and the ads reloaded.
                adManager.setConsentCallback(null);

                adManager.showBanner(activity, AppConfig.admobBannerId);
                adManager.loadInterstitial(AppConfig.admobInterstitialId);
                adManager.initRewardAd(AppConfig.admobRewardId);
            }
        });
        adManager.initAds(AppConfig.admobAppId);

        if (AppConfig.enableReturnAds)
        {
            // Unregistering before registering means a repeated init leaves one watcher, not two
            // that would each show an ad per start.
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleWatcher);
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleWatcher);
        }

        showEvery = AppConfig.interstitialFrequency;
        // A frequency of 0 becomes 1, so countAndShow never takes a modulo by zero and shows on
        // every event.
        showEvery = showEvery == 0 ? 1 : showEvery;

        if (openCallback != null)
            setOpenCallback(openCallback);

        if (rewardCallback != null)
            setRewardCallback(rewardCallback);

        if (AppConfig.enableSplashAds)
            showInterstitial();
    }

    public static void showOnResume(Context context)
    {
        if (AppConfig.enableExitAds && adManager != null)
            adManager.showInterstitialIfReady();
    }

    public static void setRewardCallback(Runnable callback)
    {
        rewardCallback = callback;
        if (adManager != null)
            adManager.setRewardCallback(callback);
    }

    public static boolean isRewardReady()
    {
        if (adManager == null)
            return false;

        return adManager.isRewardReady();
    }

    public static void countAndShow(Context context)
    {
        if (showEvery > 0)
        {
            // With showEvery 3, events 0, 3 and 6 show an ad. The first call always shows, because
            // eventCount starts at 0 and is only incremented afterwards.
            if (eventCount % showEvery == 0)
                showInterstitial();
        }
        eventCount++;
    }

    public static void setOpenCallback(Runnable callback)
    {
        openCallback = callback;

        if (adManager != null)
            adManager.setOpenCallback(callback);
    }

    public static void showRewardAd()
    {
        if (adManager != null)
            adManager.showRewardAd();
    }

    static class LifecycleWatcher implements Application.ActivityLifecycleCallbacks
    {
        /**
         * Starts at class load time, so a start shortly after launch is not treated as a return.
         */
        private static long lastStoppedAt = System.currentTimeMillis();

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            if (!(activity instanceof MA))
                return;

            Log.e("My", "ACTIVITY STARTED");
            // returnAdsDelay is in seconds. With a value of 30, the ad shows only if more than
            // 30000 ms have passed since the last stop.
            if (System.currentTimeMillis() - lastStoppedAt > AppConfig.returnAdsDelay * 1000L
                    && AppConfig.enableReturnAds)
                AdController.showInterstitial();
        }

        @Override
        public void onActivityResumed(Activity activity)
        {

        }

        @Override
        public void onActivityPaused(Activity activity)
        {

        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            if (!(activity instanceof MA))
                return;

            Log.e("My", "ACTIVITY STOPPED");
            lastStoppedAt = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {

        }
    }
}
