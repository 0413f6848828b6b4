/*
 * Drives MA with the settings server through Host, and checks the main view and the menu grid that
 * follow from the settings. It also checks that the app keeps retrying a failed settings fetch,
 * that settings arriving while the activity is stopped still bring the menu, and that button gaps
 * match the dimension resource on a dense screen.
 */
package com.mivolor.relaksimeditatsiya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivolor.relaksimeditatsiya.helpers.MenuGridLayout;
import com.mivolor.relaksimeditatsiya.helpers.RemoteConfigLoader;
import com.mivolor.relaksimeditatsiya.menu.sections.MenuFragment;
import com.mivolor.relaksimeditatsiya.menu.sections.SubmenuFragment;
import com.mivolor.relaksimeditatsiya.ui.views.MenuButtonView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class MATest {

    @Test
    public void startAppliesTheSettingsAndShowsTheMainViewAndTheMenu() throws Exception {
        MA ma = Host.startToMenu();

        assertTrue(ma.getApplication() instanceof MAPP);
        // The value comes from the settings server.
        assertEquals(2, AppConfig.mainMenuGridRows);
        assertEquals(View.VISIBLE, ma.mainView.getVisibility());
        // The back button is hidden on the main menu.
        assertEquals(View.INVISIBLE, ma.mainView.backButton.getVisibility());
        assertEquals("5", ma.mainView.balanceText.getText().toString());
        assertEquals("+3", ma.mainView.periodCoinsText.getText().toString());
        assertEquals("+2", ma.mainView.rewardView.amountText.getText().toString());
        // The period is three hours and was set moments ago, so the timer reads 02:59:xx. The
        // pattern also accepts 03:00:00.
        assertTrue(ma.mainView.timerText.getText().toString().matches("0[23]:\\d\\d:\\d\\d"));

        // both sections in one row of two
        ViewGroup rows = ((MenuGridLayout) ma.findViewById(R.id.o3)).container;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (!(rows.getChildAt(i) instanceof LinearLayout)) continue;
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++)
                if (row.getChildAt(j) instanceof MenuButtonView)
                    names.add(((MenuButtonView) row.getChildAt(j)).label.getText() + "@" + i);
        }
        assertEquals(Arrays.asList("Релаксация@0", "Медитация@0"), names);
    }

    @Test
    public void aFailedSettingsFetchIsRetriedUntilTheServerAnswers() throws Exception {
        Host.reset();
        SettingsServer.stop();
        MA ma = Robolectric.buildActivity(MA.class).setup().get();
        // With no server, the fetch fails, and the main view stays invisible through 1.5 s of
        // looper time.
        waitMillis(1500);
        assertEquals(View.INVISIBLE, ma.mainView.getVisibility());

        // a server that answers with an error status
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), SettingsServer.PORT), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        refusing.start();
        waitMillis(1500);
        // stop(0) frees the port at once, so the real server can bind it on the next line.
        refusing.stop(0);
        assertEquals(View.INVISIBLE, ma.mainView.getVisibility());

        SettingsServer.start();
        // Passes only if the app retries after the failed fetches.
        Host.idleUntil("main view", () -> ma.mainView.getVisibility() == View.VISIBLE);
    }

    /**
     * Runs the main looper until the wall clock passes the wait, so retries posted in the meantime
     * also run.
     */
    private static void waitMillis(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        Host.idleUntil("time", () -> System.currentTimeMillis() > until);
    }

    @Test
    public void settingsThatArriveAfterTheUserLeftShowTheMenuOnReturn() throws Exception {
        Host.reset();
        SettingsServer.stop();
        // The first activity is paused, its state is saved and it is stopped, as when the user
        // leaves. A second activity goes through a full life and is destroyed before the settings
        // arrive.
        ActivityController<MA> left = Robolectric.buildActivity(MA.class).setup();
        left.pause().saveInstanceState(new Bundle()).stop();
        Robolectric.buildActivity(MA.class).setup().pause().stop().destroy();

        SettingsServer.start();
        Host.idleUntil("settings", () -> RemoteConfigLoader.initialized);
        // Runs the callbacks that the settings load queued before the activity comes back.
        shadowOf(getMainLooper()).idle();
        // Brings the stopped activity back, and it has to show the menu screen.
        left.restart().start().resume();
        Host.awaitScreen(left.get(), MenuFragment.class);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theGapsBetweenMenuButtonsKeepTheirSizeOnADenseScreen() throws Exception {
        MA ma = Host.startToMenu();
        int gap = ma.getResources().getDimensionPixelSize(R.dimen.main_menu_margin_between_buttons_uniq);
        // The gap is read in pixels and is pinned to 12 px for xhdpi.
        assertEquals(12, gap);
        // Child 1 is the view between the first row and the next one, and its height has to equal
        // the gap exactly.
        assertEquals(gap, ((MenuGridLayout) ma.findViewById(R.id.o3)).container.getChildAt(1).getLayoutParams().height);

        // Opening the first section checks the same gap in that screen's header.
        Host.find(ma.findViewById(R.id.o3), MenuButtonView.class).get(0).performClick();
        SubmenuFragment section = Host.awaitScreen(ma, SubmenuFragment.class);
        assertEquals(gap, section.headerView.container.getChildAt(1).getLayoutParams().height);
    }
}
