package com.mivolor.relaksimeditatsiya;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MATest {

    @Test
    public void createsMAInMAPPWithTheMainView() {
        MA ma = Robolectric.buildActivity(MA.class).setup().get();

        assertTrue(ma.getApplication() instanceof MAPP);
        assertNotNull(ma.mainView);
        assertNotNull(ma.findViewById(R.id.gg));
    }
}
