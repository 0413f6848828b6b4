package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the Metrica analytics SDK: nothing is sent; the activated configuration is kept in
 * {@link #activated} and auto-tracking in {@link #trackedApplication}.
 */
public class YandexMetrica {
    public static YandexMetricaConfig activated;
    public static Application trackedApplication;

    public static void activate(Context context, YandexMetricaConfig config) {
        activated = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        trackedApplication = application;
    }
}
