/*
 * Starts services when the app launches. It initializes OneSignal so notifications show even while
 * the app is in the foreground. It then activates YandexMetrica with activity auto-tracking, using
 * a key from string resources.
 */
package com.mivolor.relaksimeditatsiya;

import android.app.Application;

import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MAPP extends Application {

  public void initOneSignal() {
    OneSignal.startInit(this)
      .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
      .a(true)
      .init();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    initOneSignal();
    String apiKey = getResources().getString(R.string.app_metrika_api_key_uniq);
    // An empty key skips analytics only, because OneSignal has already started.
    if (apiKey.length() == 0) return;
    YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(apiKey);
    YandexMetrica.activate(getApplicationContext(), configBuilder.build());
    YandexMetrica.enableActivityAutoTracking(this);
  }

}
