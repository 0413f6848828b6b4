/*
 * Checks the periodic coin credit and its countdown, using the due time kept under ADD_COINS_TIME
 * in the default preferences. The looper clock is advanced to run ticks, while the due time is
 * compared against the wall clock.
 */
package com.mivolor.relaksimeditatsiya.coinreward;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.MA;
import com.mivolor.relaksimeditatsiya.ShadowSounds;
import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoinTimerTest {
    /**
     * Three hours: 10,800,000 ms.
     */
    private static final long PERIOD = 3 * 3600 * 1000L;

    private static void pass(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void coinsComeOnceWhenTheDueTimeHasPassed() throws Exception {
        MA ma = Host.startToMenu();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ma);
        // At start, the next credit is due one period from now, to within 5 s.
        assertEquals(System.currentTimeMillis() + PERIOD, prefs.getLong("ADD_COINS_TIME", -1), 5000);

        // Moving the due time into the past makes the next tick credit: 5 + 3 = 8, the coin sound
        // plays, and the due time moves one period ahead.
        prefs.edit().putLong("ADD_COINS_TIME", System.currentTimeMillis() - 1).apply();
        pass(5000);
        assertEquals("8", ma.mainView.balanceText.getText().toString());
        assertTrue(ShadowSounds.app().played.contains(SoundPlayer.singleCoinId));
        assertEquals(System.currentTimeMillis() + PERIOD, prefs.getLong("ADD_COINS_TIME", -1), 5000);

        // The due time is in the future again, so 10 more seconds add nothing.
        pass(10000);
        assertEquals("8", ma.mainView.balanceText.getText().toString());
    }

    /** The timer reads the wall clock: ticks run on the looper's clock, seconds pass for real. */
    @Test
    public void theTimeLeftCountsDownEachSecondInHoursMinutesAndSeconds() throws Exception {
        MA ma = Host.startToMenu();
        // 3,723,000 ms is 1 h 2 min 3 s. The extra 900 ms keeps the shown value away from a second
        // boundary while the test spends real time.
        PreferenceManager.getDefaultSharedPreferences(ma).edit()
                .putLong("ADD_COINS_TIME", System.currentTimeMillis() + 3723000 + 900).apply();

        pass(6000);
        assertEquals("01:02:03", ma.mainView.timerText.getText().toString());
        // A real second passes, so the remaining time drops below 1:02:03. The looper then has to
        // tick for the display to change.
        Thread.sleep(1000);
        pass(1000);
        assertEquals("01:02:02", ma.mainView.timerText.getText().toString());
    }
}
