/*
 * Checks the reward button: a video watched to the end adds the reward, a video closed early adds
 * nothing, and a tap before the ad has loaded opens nothing.
 */
package com.mivolor.relaksimeditatsiya.coinreward;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.MA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /**
     * Taps the reward button, expects a dialog titled "Rewarded video", lets the given looper time
     * pass, then dismisses it. The final idle runs what the dismissal posts.
     */
    private static AlertDialog watch(MA ma, long millis) {
        ma.mainView.rewardView.performClick();
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rewarded video", shadowOf(video).getTitle().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        video.dismiss();
        shadowOf(getMainLooper()).idle();
        return video;
    }

    @Test
    public void aWatchedVideoAddsTheRewardAndOneClosedEarlyNothing() throws Exception {
        MA ma = Host.startToMenu();

        // A full play: 5 + 2 = 7, and a toast reports the reward.
        watch(ma, RewardedVideoAd.PLAY_MILLIS);
        assertEquals("7", ma.mainView.balanceText.getText().toString());
        assertEquals("You got 2", ShadowToast.getTextOfLatestToast());

        // Closing at half the play time leaves the balance at 7.
        watch(ma, RewardedVideoAd.PLAY_MILLIS / 2);
        assertEquals("7", ma.mainView.balanceText.getText().toString());
    }

    @Test
    public void aTapBeforeTheVideoIsLoadedDoesNothing() throws Exception {
        // Statics are cleared and the server is stopped, so the ad cannot load, and the tap has to
        // show no dialog.
        Host.reset();
        SettingsServer.stop();
        MA ma = Robolectric.buildActivity(MA.class).setup().get();
        ma.mainView.rewardView.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
