package com.mivolor.relaksimeditatsiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivolor.relaksimeditatsiya.helpers.MenuGridLayout;
import com.mivolor.relaksimeditatsiya.ui.views.MenuButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(2, AppConfig.mainMenuGridRows);
        assertEquals(View.VISIBLE, ma.mainView.getVisibility());
        assertEquals(View.INVISIBLE, ma.mainView.backButton.getVisibility());
        assertEquals("5", ma.mainView.balanceText.getText().toString());
        assertEquals("+3", ma.mainView.periodCoinsText.getText().toString());
        assertEquals("+2", ma.mainView.rewardView.amountText.getText().toString());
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
        long until = System.currentTimeMillis() + 1500;
        Host.idleUntil("time", () -> System.currentTimeMillis() > until);
        assertEquals(View.INVISIBLE, ma.mainView.getVisibility());

        SettingsServer.start();
        Host.idleUntil("main view", () -> ma.mainView.getVisibility() == View.VISIBLE);
    }
}
