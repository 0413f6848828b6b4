/*
 * Walks the menu into page screens. openPage taps a section button, waits for its SubmenuFragment
 * and taps an item in the header. A page of text and pictures opens as a ListFragment of
 * TextCardView and ImageCardView cards, and tapping a picture opens it alone in a PagerFragment. A
 * page made only of links opens straight in the pager. The last test checks that the back button
 * pops each screen and that back at the root finishes MA.
 */
package com.mivolor.relaksimeditatsiya.menu.sections;

import static com.mivolor.relaksimeditatsiya.Host.awaitScreen;
import static com.mivolor.relaksimeditatsiya.Host.find;
import static com.mivolor.relaksimeditatsiya.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.b.a.a.k;
import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.MA;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.coinreward.PagerFragment;
import com.mivolor.relaksimeditatsiya.helpers.TextCardView;
import com.mivolor.relaksimeditatsiya.ui.views.ImageCardView;
import com.mivolor.relaksimeditatsiya.ui.views.MenuButtonView;
import com.mivolor.relaksimeditatsiya.ui.views.MenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static void openPage(MA ma, int section, int button) throws Exception {
        find(ma.findViewById(R.id.o3), MenuButtonView.class).get(section).performClick();
        SubmenuFragment submenu = awaitScreen(ma, SubmenuFragment.class);
        // Items are taken from headerView. In section 0, item 0 is free and item 1 has a cost.
        find(submenu.headerView, MenuItemView.class).get(button).performClick();
    }

    @Test
    public void aPageOfTextAndPicturesOpensAsCardsAndAPictureOpensAlone() throws Exception {
        MA ma = Host.startToMenu();
        openPage(ma, 0, 0);
        ListFragment list = awaitScreen(ma, ListFragment.class);
        // Waiting until the list is shown lets the page load before its cards are read.
        idleUntil("cards", () -> list.cardList.isShown());

        assertEquals(View.INVISIBLE, list.progressView.getVisibility());
        List<String> texts = new ArrayList<>();
        for (TextCardView card : find(list.cardList, TextCardView.class)) texts.add(card.textView.getText().toString());
        assertEquals(Arrays.asList("Сядьте удобно и закройте глаза.",
                "Вдохните на четыре счёта, задержите дыхание, выдохните на шесть.", "", "Повторите десять раз."), texts);
        ImageCardView picture = find(list.cardList, ImageCardView.class).get(0);
        assertNotNull(picture.imageView.getDrawable());
        // A loaded picture keeps its q1234 view hidden, as in ImageBatchLoaderTest.
        assertEquals(View.GONE, picture.findViewById(R.id.q1234).getVisibility());

        picture.performClick();
        PagerFragment pager = awaitScreen(ma, PagerFragment.class);
        // The pager opened for one tapped picture holds a single page.
        assertEquals(1, ((ViewPager) pager.root).getAdapter().getCount());
        // Three entries: the submenu, the list and the pager.
        assertEquals(3, ma.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aPageOfLinksOnlyOpensInThePagerWithACardForTheVideo() throws Exception {
        MA ma = Host.startToMenu();
        // Item 1 costs coins, so this first tap buys it rather than opening it, and the next tap
        // opens the page.
        openPage(ma, 0, 1); // buys it
        find(ma.findViewById(R.id.o3), MenuItemView.class).get(1).performClick();
        PagerFragment pager = awaitScreen(ma, PagerFragment.class);
        ViewPager pages = (ViewPager) pager.root;

        assertEquals(3, pages.getAdapter().getCount());
        // A drawable in the first k view shows that the first picture has loaded.
        idleUntil("first picture", () -> find(pages, k.class).get(0).getDrawable() != null);
        pages.setCurrentItem(2);
        // Moving to page 2 makes the pager build that page, which is expected to hold the video's
        // ImageCardView.
        idleUntil("video card", () -> find(pages, ImageCardView.class).size() == 1);
        assertEquals(2, find(pages, k.class).size());
    }

    @Test
    public void backPopsTheScreensAndLeavesAtTheRoot() throws Exception {
        MA ma = Host.startToMenu();
        openPage(ma, 1, 0);
        awaitScreen(ma, ListFragment.class);
        // The back button shows once a screen is pushed above the menu.
        assertEquals(View.VISIBLE, ma.mainView.backButton.getVisibility());

        ma.mainView.backButton.performClick();
        awaitScreen(ma, SubmenuFragment.class);
        ma.mainView.backButton.performClick();
        MenuFragment menu = awaitScreen(ma, MenuFragment.class);
        // Expects the menu's root at full alpha after the screens are popped.
        assertEquals(1f, menu.rootView.getAlpha(), 0);
        assertEquals(View.INVISIBLE, ma.mainView.backButton.getVisibility());

        ma.onBackPressed();
        // With nothing left to pop, back finishes MA.
        assertTrue(ma.isFinishing());
    }
}
