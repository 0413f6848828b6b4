/*
 * Fetches remote settings, copies them into the static fields of AppConfig and then releases code
 * waiting on them. fetchConfig sends a Retrofit request with a Gson converter; a reply without a
 * body or a failed call schedules another attempt 300 ms later, with no limit on retries. On
 * success initialized becomes true and every callback registered through whenReady runs, while
 * later registrations run at once. The static flag and callback list are shared by all callers.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import android.content.Context;
import android.os.Handler;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.RemoteConfig;
import com.mivolor.relaksimeditatsiya.coinreward.ContentApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteConfigLoader
{
    public static boolean initialized;
    public static List<Runnable> pendingCallbacks = new ArrayList<>();

    public static void fetchConfig(final Context context)
    {
        // Bound to the calling thread's Looper, so retries run on that thread and the caller needs
        // a Looper.
        final Handler handler = new Handler();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://stumb")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ContentApi service = retrofit.create(ContentApi.class);
        // The request path comes from the settings_link_uniq string resource, and the body is
        // parsed as RemoteConfig.
        service.getConfig(context.getString(R.string.settings_link_uniq)).enqueue(new Callback<RemoteConfig>()
        {
            @Override
            public void onResponse(Call<RemoteConfig> call, final Response<RemoteConfig> response)
            {
                final RemoteConfig newConfig = response.body();
                // An error status has no body and is retried like a failure.
                if (newConfig == null)
                {
                    onFailure(call, null);
                    return;
                }
                applyConfig(newConfig);

                initialized = true;

                // Callbacks stay in the list after running, so a second successful fetch runs them
                // again.
                for (Runnable r: pendingCallbacks)
                    r.run();
            }

            @Override
            public void onFailure(Call<RemoteConfig> call, Throwable t)
            {
                // retry after a short delay
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        fetchConfig(context);
                    }
                }, 300);
            }
        });
    }

    public static void applyConfig(RemoteConfig newConfig)
    {
        AppConfig.privacyPolicyUrl = newConfig.privacyPolicyUrl;
        // This one setting is the constant 15; the response does not supply it.
        AppConfig.rateDialogFrequency = 15;
        AppConfig.addCoinsPeriod = newConfig.addCoinsPeriod;
        AppConfig.addCoinsPeriodCount = newConfig.addCoinsPeriodCount;
        AppConfig.rewardCoinsAdd = newConfig.rewardCoinsAdd;
        AppConfig.admobInterstitialId = newConfig.admobInterstitialId;
        AppConfig.admobAppId = newConfig.admobAppId;
        AppConfig.enableReturnAds = newConfig.enableReturnAds;
        AppConfig.startBalance = newConfig.startBalance;
        AppConfig.admobBannerId = newConfig.admobBannerId;
        AppConfig.feedBackEmail = newConfig.feedBackEmail;
        AppConfig.admobRewardId = newConfig.admobRewardId;
        AppConfig.returnAdsDelay = newConfig.returnAdsDelay;
        AppConfig.interstitialFrequency = newConfig.interstitialFrequency;
        AppConfig.enableExitAds = newConfig.enableExitAds;
        AppConfig.enableSplashAds = newConfig.enableSplashAds;
        AppConfig.publisherId = newConfig.publisherId;
        AppConfig.mainMenuGridRows = newConfig.mainMenuGridRows;
    }

    public static void whenReady(Runnable runnable)
    {
        // Added even when run immediately, so it also runs again on any later successful fetch
        // until removed.
        pendingCallbacks.add(runnable);
        if (initialized)
            runnable.run();
    }

    public static void cancelCallback(final Runnable runnable)
    {
        // Removal is posted instead of done here, so a callback that cancels itself while
        // onResponse iterates the list does not change the list mid-loop.
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                pendingCallbacks.remove(runnable);
            }
        });
    }
}
