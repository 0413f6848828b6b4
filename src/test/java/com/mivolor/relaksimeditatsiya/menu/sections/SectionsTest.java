/*
 * Checks section screens and buying items with coins. openSection taps a section button, waits
 * until its SubmenuFragment's picture is shown, and returns the header items. A purchase is
 * checked through the balance text, the last sound that ShadowSounds recorded, the lock icon, and
 * the bought titles kept in a StringSetStore.
 */
package com.mivolor.relaksimeditatsiya.menu.sections;

import static com.mivolor.relaksimeditatsiya.Host.awaitScreen;
import static com.mivolor.relaksimeditatsiya.Host.find;
import static com.mivolor.relaksimeditatsiya.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.MA;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.ShadowSounds;
import com.mivolor.relaksimeditatsiya.coinreward.PagerFragment;
import com.mivolor.relaksimeditatsiya.data.StringSetStore;
import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;
import com.mivolor.relaksimeditatsiya.ui.views.MenuButtonView;
import com.mivolor.relaksimeditatsiya.ui.views.MenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    private static List<MenuItemView> openSection(MA ma, int section) throws Exception {
        find(ma.findViewById(R.id.o3), MenuButtonView.class).get(section).performClick();
        SubmenuFragment submenu = awaitScreen(ma, SubmenuFragment.class);
        // Waiting for contentView to be shown means the header items exist before they are
        // collected.
        idleUntil("section picture", () -> submenu.contentView.isShown());
        return find(submenu.headerView, MenuItemView.class);
    }

    private static <T> T last(List<T> list) {
        // This fails on an empty list; it is used here only after a sound has played.
        return list.get(list.size() - 1);
    }

    @Test
    public void aSectionButtonOpensItsButtonsWithLocksOnThePaidOnes() throws Exception {
        MA ma = Host.startToMenu();
        List<MenuItemView> items = openSection(ma, 0);

        // The section tap plays the click sound and nothing else.
        assertEquals(Arrays.asList(SoundPlayer.buttonClickId), ShadowSounds.app().played);
        assertEquals(1, ma.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, ma.mainView.backButton.getVisibility());
        assertEquals("Дыхание", items.get(0).label.getText().toString());
        assertEquals(View.GONE, items.get(0).lockIcon.getVisibility());
        assertEquals("Море", items.get(1).label.getText().toString());
        // Item 1 in section 0 costs 3 coins.
        assertEquals("3", items.get(1).costText.getText().toString());
        assertEquals(View.VISIBLE, items.get(1).lockIcon.getVisibility());
    }

    @Test
    public void buyingWithEnoughCoinsUnlocksForGoodAndTooFewChargesNothing() throws Exception {
        MA ma = Host.startToMenu();
        List<MenuItemView> items = openSection(ma, 0);
        items.get(1).performClick();
        // Buying at a cost of 3 leaves 2, so the starting balance is 5.
        assertEquals("2", ma.mainView.balanceText.getText().toString());
        assertEquals(SoundPlayer.spendMoneyId, (int) last(ShadowSounds.app().played));
        // Right after buying, the lock becomes INVISIBLE; a reopened section shows the bought
        // item's lock as GONE, as checked below.
        assertEquals(View.INVISIBLE, items.get(1).lockIcon.getVisibility());
        assertTrue(new StringSetStore(ma, "Релаксация").contains("Море"));

        // A second tap on the bought item opens it in the pager instead of buying it again.
        items.get(1).performClick();
        awaitScreen(ma, PagerFragment.class);
        // One back pops the pager and the next pops the submenu, returning to the menu.
        ma.onBackPressed();
        ma.onBackPressed();
        items = openSection(ma, 0);
        assertEquals(View.GONE, items.get(1).lockIcon.getVisibility());

        ma.onBackPressed();
        items = openSection(ma, 1);
        items.get(1).performClick();
        // Item 1 of section 1 costs more than the 2 coins left, so the balance stays 2 and the
        // not-enough sound plays.
        assertEquals("2", ma.mainView.balanceText.getText().toString());
        assertEquals(SoundPlayer.notEnoughMoneyId, (int) last(ShadowSounds.app().played));
        assertEquals(View.VISIBLE, items.get(1).lockIcon.getVisibility());
        assertFalse(new StringSetStore(ma, "Медитация").contains("Лес"));
    }
}
