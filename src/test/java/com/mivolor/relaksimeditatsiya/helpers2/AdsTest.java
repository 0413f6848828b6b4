/*
 * Checks AdController and the consent flow under Robolectric. Banners are read through their text,
 * and interstitials appear as dialogs titled "Interstitial ad". Most tests mark the user as
 * outside the EEA first so that no consent form is involved. The rest cover the form, banner
 * retries and each trigger of an interstitial: the first pushed screen, every frequency-th counted
 * event, a splash request made before loading, leaving from the root, and returning after the
 * delay. Tests change AppConfig and AdController statics in place, so each one sets the values it
 * relies on.
 */
package com.mivolor.relaksimeditatsiya.helpers2;

import static android.os.Looper.getMainLooper;
import static com.mivolor.relaksimeditatsiya.Host.find;
import static com.mivolor.relaksimeditatsiya.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;
import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.MA;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.ui.views.MenuButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static MA startOutsideTheEea() throws Exception {
        // This must come before startToMenu, because the start decides whether to show the form or
        // personalized ads.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setInEeaOrUnknown(false);
        return Host.startToMenu();
    }

    private static String bannerText(MA ma, int index) {
        // Index 0 is the banner placed at start; after a second AdController.init the tests read
        // index 1.
        return find(ma.findViewById(R.id.g2), AdView.class).get(index).getText().toString();
    }

    /** Closes the interstitial shown since there were before dialogs; false when none was shown. */
    private static boolean closeNewInterstitial(int before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Counting shown dialogs, rather than taking the latest one, keeps an older dialog from
        // being taken for a new interstitial.
        if (shown.size() == before) return false;
        Dialog ad = shown.get(shown.size() - 1);
        // The test fails if the newest dialog is anything other than an interstitial.
        assertEquals("Interstitial ad", shadowOf((AlertDialog) ad).getTitle().toString());
        ad.dismiss();
        // Idling after dismiss lets the dismissal callbacks run before the next step.
        shadowOf(getMainLooper()).idle();
        return true;
    }

    @Test
    public void outsideTheEeaAdsArePersonalizedAtOnce() throws Exception {
        MA ma = startOutsideTheEea();
        assertEquals("Ad", bannerText(ma, 0));
        // Outside the EEA no consent form is shown, so no alert dialog exists at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void inTheEeaOrUnknownTheFormAsksAndTheChoiceIsKept() throws Exception {
        MA ma = Host.startToMenu();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your data and ads", shadowOf(form).getTitle().toString());
        // Until the user chooses, the banner is non-personalized.
        assertEquals("Ad (non-personalized)", bannerText(ma, 0));

        // The positive button picks personalized ads. The next start must read the stored choice
        // and show a personalized banner.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ma = Host.startToMenu();
        assertEquals("Ad", bannerText(ma, 0));
    }

    @Test
    public void aFailedBannerLoadIsRetried() throws Exception {
        MA ma = startOutsideTheEea();
        // An empty unit id leaves the banner added by this init blank.
        AppConfig.admobBannerId = "";
        AdController.init(ma);
        shadowOf(getMainLooper()).idle();
        AdView banner = find(ma.findViewById(R.id.g2), AdView.class).get(1);
        assertEquals("", banner.getText().toString());

        // Only the unit id changes and init is not called again, so the banner fills only if a
        // load is attempted again.
        banner.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        idleUntil("banner", () -> banner.getText().length() > 0);
    }

    @Test
    public void theFirstScreenPushedShowsAnInterstitial() throws Exception {
        MA ma = startOutsideTheEea();
        int before = ShadowDialog.getShownDialogs().size();
        find(ma.findViewById(R.id.o3), MenuButtonView.class).get(0).performClick();
        // A back stack count of 1 marks the section screen as pushed.
        idleUntil("section", () -> ma.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertTrue(closeNewInterstitial(before));
    }

    private static List<Integer> showsAt(MA ma, int frequency, int events) throws Exception {
        AppConfig.interstitialFrequency = frequency;
        // Resetting the counter makes each run count from event 0.
        Host.setStatic(AdController.class, "eventCount", 0);
        AdController.init(ma);
        shadowOf(getMainLooper()).idle();
        List<Integer> shows = new ArrayList<>();
        for (int event = 0; event < events; event++) {
            int before = ShadowDialog.getShownDialogs().size();
            AdController.countAndShow(ma);
            // Records the index of each event at which a new interstitial appeared.
            if (closeNewInterstitial(before)) shows.add(event);
        }
        return shows;
    }

    @Test
    public void countAndShowShowsOnTheFirstEventAndThenEveryFrequencyTh() throws Exception {
        MA ma = startOutsideTheEea();
        // Frequency 3 over 7 events shows at 0, 3 and 6: the first event, then every third.
        // Frequency 0 shows on every event.
        assertEquals(Arrays.asList(0, 3, 6), showsAt(ma, 3, 7));
        assertEquals(Arrays.asList(0, 1, 2), showsAt(ma, 0, 3));
    }

    @Test
    public void anInterstitialAskedForBeforeItLoadsShowsOnceLoaded() throws Exception {
        MA ma = startOutsideTheEea();
        // With splash ads on, init asks for an interstitial before one has loaded, so it stores
        // SHOW_INTERSITIAL_AFTER_LOAD instead of showing it.
        AppConfig.enableSplashAds = true;
        AdController.init(ma);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ma).getBoolean("SHOW_INTERSITIAL_AFTER_LOAD", false));

        int before = ShadowDialog.getShownDialogs().size();
        // Idling lets the load finish. The stored flag then makes the ad show, and the flag is
        // cleared to false.
        shadowOf(getMainLooper()).idle();
        assertTrue(closeNewInterstitial(before));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(ma).getBoolean("SHOW_INTERSITIAL_AFTER_LOAD", true));
    }

    @Test
    public void leavingFromTheRootShowsAnInterstitial() throws Exception {
        MA ma = startOutsideTheEea();
        int before = ShadowDialog.getShownDialogs().size();
        // Back from the root is expected to show the interstitial and finish MA, with no idling in
        // between.
        ma.onBackPressed();
        assertTrue(closeNewInterstitial(before));
        assertTrue(ma.isFinishing());
    }

    @Test
    public void comingBackShowsAnInterstitialOnlyAfterTheReturnDelay() throws Exception {
        startOutsideTheEea();
        int before = ShadowDialog.getShownDialogs().size();
        // A stop and an immediate return fall within the default returnAdsDelay, so no
        // interstitial appears.
        Host.controller.pause().stop().restart().start().resume();
        assertFalse(closeNewInterstitial(before));

        AppConfig.returnAdsDelay = 0;
        Host.controller.pause().stop();
        // With the delay set to 0, a 5 ms sleep makes the time away strictly greater than it.
        Thread.sleep(5);
        Host.controller.restart().start().resume();
        assertTrue(closeNewInterstitial(before));
    }
}
