/*
 * Checks ImageBatchLoader under Robolectric: each test queues cards with addresses, starts the
 * batch, and reads the shared completions counter to see that the batch finished. Empty, null and
 * YouTube addresses must finish without an image load. A failing address must still finish the
 * batch, raise one error toast and leave that card's q1234 view visible.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.mivolor.relaksimeditatsiya.Host;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.ui.views.ImageCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class ImageBatchLoaderTest {
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    /**
     * Every loader made by loader() adds to this one counter, so a test that starts two batches
     * sees their total.
     */
    private final AtomicInteger completions = new AtomicInteger();

    private ImageBatchLoader loader() {
        return new ImageBatchLoader(activity).setOnComplete(completions::incrementAndGet);
    }

    /** A card on the screen: Glide loads into a view once it is laid out, as on a phone. */
    private ImageCardView shownCard() {
        ImageCardView card = new ImageCardView(activity);
        // Attaching the card to the activity's content lets it be measured. Cards left unattached
        // are used only where no image load should happen.
        activity.addContentView(card, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return card;
    }

    @Test
    public void anEmptyOrMissingAddressCompletesWithoutLoading() throws Exception {
        ImageCardView card = new ImageCardView(activity);
        // The "" and null entries both count as nothing to load, and completion is expected once
        // for the whole batch, not once per card.
        loader().addImage(card, "").addImage(new ImageCardView(activity), null).start();
        Host.idleUntil("completion", () -> completions.get() == 1);
        assertEquals(View.GONE, card.findViewById(R.id.q1234).getVisibility());

        // A loader with no images must complete without any idling, since the count is read at
        // once: the 1 from before plus this 1 gives 2.
        loader().start();
        assertEquals(2, completions.get());
    }

    @Test
    public void aYoutubeLinkCountsAsFinished() throws Exception {
        // The YouTube address is not loaded as an image, yet the batch must still reach its one
        // completion.
        loader().addImage(new ImageCardView(activity), "https://www.youtube.com/watch?v=x")
                .addImage(new ImageCardView(activity), "").start();
        Host.idleUntil("completion", () -> completions.get() == 1);
    }

    @Test
    public void aFailedImageCompletesTheBatchWithAnErrorToast() throws Exception {
        SettingsServer.start();
        ImageCardView missing = shownCard();
        ImageCardView found = shownCard();
        // The first address points at the local SettingsServer started above and is expected to
        // fail, which gives errorCount 1. The asset address is expected to load.
        ImageBatchLoader loader = loader()
                .addImage(missing, "http://localhost:" + SettingsServer.PORT + "/images/missing.png")
                .addImage(found, "file:///android_asset/images/main.png");
        loader.start();
        Host.idleUntil("completion", () -> completions.get() == 1);

        assertEquals(1, loader.errorCount);
        // The toast text carries the error count, here 1.
        assertEquals("error loading 1 images", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.q1234).getVisibility());
        assertEquals(View.GONE, found.findViewById(R.id.q1234).getVisibility());
    }
}
