/*
 * Checks that one ContentLoader reports each load through its listener: a failure when the server
 * is down, a failure on an error status, and the parsed content once a good answer comes.
 */
package com.mivolor.relaksimeditatsiya.coinreward;

import static org.junit.Assert.assertEquals;

import com.mivolor.relaksimeditatsiya.ContentResponse;
import com.mivolor.relaksimeditatsiya.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest {

    @Test
    public void aLinkThatFailsIsLoadedOnceTheServerAnswers() throws Exception {
        final List<Throwable> failures = new ArrayList<>();
        final List<ContentResponse> loaded = new ArrayList<>();
        // The listener only collects results, and the test polls these lists to see each callback
        // arrive.
        ContentLoader loader = new ContentLoader(RuntimeEnvironment.getApplication()).setListener(new ContentLoader.Listener() {
            @Override
            public void onLoaded(ContentResponse result) {
                loaded.add(result);
            }

            @Override
            public void onFailed(Throwable throwable) {
                failures.add(throwable);
            }
        });
        // The content is served by the settings server on its port.
        String link = "http://localhost:" + SettingsServer.PORT + "/content.json";

        SettingsServer.stop();
        loader.load(link);
        Host.idleUntil("failure", () -> failures.size() == 1);

        SettingsServer.start();
        // The missing path gets an error status, which has to go to onFailed and not onLoaded.
        loader.load(link.replace("content", "missing"));
        Host.idleUntil("failure on an error status", () -> failures.size() == 2);

        // Reusing the same loader after two failures has to load the parsed content.
        loader.load(link);
        Host.idleUntil("content", () -> loaded.size() == 1);
        assertEquals("Sleep", loaded.get(0).content.get(0).name);
        assertEquals("Evening", loaded.get(0).content.get(0).buttons.get(0).name);
    }
}
