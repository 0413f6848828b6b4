package com.mivolor.relaksimeditatsiya.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void canApplyLetsABalanceReachZeroButNotBelow() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HM", 5).apply();
        PointsBalance balance = new PointsBalance(context);

        assertTrue(balance.canApply(-5));
        assertFalse(balance.canApply(-6));
        assertTrue(balance.canApply(0));
        assertTrue(balance.canApply(100));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HM", 0).apply();
        assertFalse(balance.canApply(-1));
    }

    @Test
    public void aStringSetStoreKeepsItsValuesPerStore() {
        StringSetStore store = new StringSetStore(context, "section");
        assertTrue(store.addValue("page"));
        assertFalse(store.addValue("page"));

        assertTrue(new StringSetStore(context, "section").contains("page"));
        assertFalse(new StringSetStore(context, "other").contains("page"));
    }
}
