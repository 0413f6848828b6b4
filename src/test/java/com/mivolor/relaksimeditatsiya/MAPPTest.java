/*
 * Checks what MAPP's onCreate starts, by reading the fields that the OneSignal and YandexMetrica
 * classes on the test classpath fill when they are called.
 */
package com.mivolor.relaksimeditatsiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MAPPTest {

    /** MAPP built without an analytics key. */
    static class KeylessMAPP extends MAPP {
        KeylessMAPP() {
            attachBaseContext(RuntimeEnvironment.getApplication());
        }

        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // Wraps the real resources so that the analytics key id reads as an empty string,
            // while every other id falls through to the real value.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.app_metrika_api_key_uniq ? "" : super.getString(id);
                }
            };
        }
    }

    @Test
    public void theAppStartsPushAndAnalyticsWithItsKey() {
        // The runner has already created and started this application before the test runs.
        MAPP app = (MAPP) RuntimeEnvironment.getApplication();

        assertSame(app, OneSignal.started.context);
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.started.inFocusDisplay);
        assertTrue(OneSignal.started.unsubscribeWhenNotificationsAreDisabled);
        assertEquals(app.getString(R.string.app_metrika_api_key_uniq), YandexMetrica.activated.apiKey);
        assertSame(app, YandexMetrica.trackedApplication);
    }

    @Test
    public void withoutAKeyOnlyPushStarts() {
        // Both recorded fields are cleared first, because the runner's own app has already set
        // them, and a null would otherwise never be seen.
        YandexMetrica.activated = null;
        OneSignal.started = null;
        KeylessMAPP app = new KeylessMAPP();
        // onCreate is called by hand because an application built with new is not started by the
        // runner.
        app.onCreate();

        assertSame(app, OneSignal.started.context);
        assertNull(YandexMetrica.activated);
    }
}
