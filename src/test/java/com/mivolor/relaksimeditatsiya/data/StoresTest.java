/*
 * Checks the preference-backed stores: PointsBalance's checks, changes, listener and sounds, and
 * StringSetStore's per-name sets and their file.
 */
package com.mivolor.relaksimeditatsiya.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.ShadowSounds;
import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void canApplyLetsABalanceReachZeroButNotBelow() {
        // The start value is written under HM before the balance is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HM", 5).apply();
        PointsBalance balance = new PointsBalance(context);

        // 5 - 5 = 0 is allowed, while 5 - 6 would go below zero. Zero and positive changes pass.
        assertTrue(balance.canApply(-5));
        assertFalse(balance.canApply(-6));
        assertTrue(balance.canApply(0));
        assertTrue(balance.canApply(100));
        // The value is changed after construction, and the same instance then refuses -1, so it
        // reads the stored value on each call.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HM", 0).apply();
        assertFalse(balance.canApply(-1));
    }

    @Test
    public void applyDeltaCreditsDebitsToZeroAndRefusesTheRest() throws Exception {
        // Sounds are loaded first, so the pool exists for ShadowSounds.app().
        SoundPlayer.loadSounds(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HM", 5).apply();
        PointsBalance balance = new PointsBalance(context);
        final List<String> changes = new ArrayList<>();
        PointsBalance.setListener((diff, now) -> changes.add(diff + "=" + now));
        List<Integer> played = ShadowSounds.app().played;
        // Clears any plays left before the test so that only these four calls are counted.
        played.clear();

        // 5 + 3 = 8, then 8 - 8 = 0. The -1 is refused, and 0 is accepted. The listener hears only
        // the accepted changes, as diff=balance. Each call plays one sound: coin for a credit,
        // spend for a debit or zero, not-enough for a refusal.
        assertTrue(balance.applyDelta(3));
        assertTrue(balance.applyDelta(-8));
        assertFalse(balance.applyDelta(-1));
        assertTrue(balance.applyDelta(0));

        assertEquals(0, balance.getBalance());
        assertEquals(Arrays.asList("3=8", "-8=0", "0=0"), changes);
        assertEquals(Arrays.asList(SoundPlayer.singleCoinId, SoundPlayer.spendMoneyId,
                SoundPlayer.notEnoughMoneyId, SoundPlayer.spendMoneyId), played);
    }

    @Test
    public void aStringSetStoreKeepsItsValuesPerStore() throws Exception {
        // A second add of the same value returns false.
        StringSetStore store = new StringSetStore(context, "section");
        assertTrue(store.addValue("page"));
        assertFalse(store.addValue("page"));

        // Fresh stores with the same name see the value, and those with another name do not.
        assertTrue(new StringSetStore(context, "section").contains("page"));
        assertFalse(new StringSetStore(context, "other").contains("page"));

        // a value added to a stored set reaches the file
        assertTrue(new StringSetStore(context, "section").addValue("next"));
        // The store's name is the name of its preferences file. The write can reach the file
        // later, so the test polls for it.
        Path file = new File(context.getDataDir(), "shared_prefs/section.xml").toPath();
        Host.idleUntil("next in the file", () -> {
            try {
                return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).contains("next");
            } catch (IOException e) {
                return false;
            }
        });
    }
}
