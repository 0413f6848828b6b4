/*
 * Checks SoundPlayer: loading yields five distinct sound ids, and an app whose assets lack the
 * sounds fails to start with an error that names the missing file.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.mivolor.relaksimeditatsiya.MA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    /** MA on a phone whose app holds no sounds. */
    public static class SilentMA extends MA {
        @Override
        public AssetManager getAssets() {
            // The framework's own assets hold none of the app's files, so loading
            // sounds/single_coin.mp3 fails.
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void theFiveSoundsLoadEachWithItsOwnId() throws Exception {
        SoundPlayer.loadSounds(RuntimeEnvironment.getApplication());
        // A set drops equal values, so a size of 5 proves that no two ids match.
        assertEquals(5, new HashSet<>(Arrays.asList(SoundPlayer.singleCoinId, SoundPlayer.addMoneyId,
                SoundPlayer.buttonClickId, SoundPlayer.spendMoneyId, SoundPlayer.notEnoughMoneyId)).size());
    }

    @Test
    public void aMissingSoundStopsTheStart() {
        try {
            // setup runs the activity through its start, so the RuntimeException is expected from
            // there; reaching fail() means nothing was thrown.
            Robolectric.buildActivity(SilentMA.class).setup();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("sounds/single_coin.mp3"));
        }
    }
}
