/*
 * Checks when RateDialogHelper asks for a rating and what each answer does, driving the dialog
 * through ShadowAlertDialog. Each test sets AppConfig.rateDialogFrequency to pace the asks; with a
 * frequency of 3 the asks fall on the 2nd and 5th changes. Closing with the cross lets the asks go
 * on, while a send with any stars ends them. A high send is expected to open the store page and a
 * low one a mail chooser, and both set the A10 preference.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import static android.os.Looper.getMainLooper;
import static com.mivolor.relaksimeditatsiya.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.MA;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.ui.views.MenuButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /** Answers the open rating dialog: stars, then the send button, or the cross when stars is 0. */
    private static void answer(int stars) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The stars are set on the dialog's first RatingBar before the button is clicked, so the
        // button's handler reads this rating.
        find(dialog.getWindow().getDecorView(), RatingBar.class).get(0).setRating(stars);
        dialog.getButton(stars == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's work, such as starting an activity, run before
        // the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aBackStackChangeAsksForARatingAndAHighOneOpensTheStorePage() throws Exception {
        MA ma = Host.startToMenu();
        // Set after startToMenu, so it governs only the changes counted from here on.
        AppConfig.rateDialogFrequency = 2;
        find(ma.findViewById(R.id.o3), MenuButtonView.class).get(0).performClick();
        // The title check tells the rating dialog apart from any alert dialog shown earlier, such
        // as a consent form.
        Host.idleUntil("rating dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals(ma.getString(R.string.app_name)));

        answer(5);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ma).getBoolean("A10", false));
        // Five stars sent is expected to start exactly one activity, the store page.
        Intent store = shadowOf(ma).getNextStartedActivity();
        assertEquals("market://details?id=com.mivolor.relaksimeditatsiya", store.getDataString());
    }

    @Test
    public void theDialogComesEveryFrequencyThChangeUntilAnsweredOtherThanByTheCross() throws Exception {
        MA ma = Host.startToMenu();
        AppConfig.rateDialogFrequency = 3;
        RateDialogHelper helper = new RateDialogHelper(ma);
        List<Integer> asked = new ArrayList<>();
        // Nine counted changes with frequency 3. A new latest dialog marks an ask: the first ask
        // is closed with the cross (0 stars), and any later one is sent with 2 stars.
        for (int change = 1; change <= 9; change++) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            helper.maybeShowRateDialog();
            shadowOf(getMainLooper()).idle();
            // Comparing the latest dialog by identity shows whether this call opened a new one.
            if (ShadowAlertDialog.getLatestAlertDialog() == before) continue;
            asked.add(change);
            answer(asked.size() == 1 ? 0 : 2);
        }

        // The ask at change 2 is closed by the cross, which does not end the asks, so another
        // comes three changes later at 5. The low send there ends them, so change 8 brings none.
        assertEquals(List.of(2, 5), asked);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ma).getBoolean("A10", false));
        // A low send starts a chooser, so the mail intent sits in its EXTRA_INTENT.
        Intent mail = shadowOf(ma).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        // A new helper still sees rated, so the answer is kept beyond the helper object that
        // received it.
        assertTrue(new RateDialogHelper(ma).rated);
    }

    @Test
    public void theChangesCountedAddUpOverLaunches() throws Exception {
        MA ma = Host.startToMenu();
        AppConfig.rateDialogFrequency = 3;
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Each new helper counts one change, as one launch would. Two changes reach the first ask
        // at frequency 3 only if the count is kept between helpers.
        new RateDialogHelper(ma).maybeShowRateDialog(); // one launch
        new RateDialogHelper(ma).maybeShowRateDialog(); // the next
        shadowOf(getMainLooper()).idle();
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }
}
