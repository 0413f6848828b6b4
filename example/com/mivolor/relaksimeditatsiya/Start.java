package com.mivolor.relaksimeditatsiya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import settings.SettingsServer;

/**
 * The start: does the host's part, as a phone would. With the settings server stand-in running,
 * it starts MAPP and MA, runs the main looper until the main menu shows, prints the texts on the
 * screen and writes a picture of it to target/start.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        SettingsServer.start();
        MA ma = Robolectric.buildActivity(MA.class).setup().get();

        // Allows thirty seconds of wall time. The settings come over a real socket, so advancing
        // the looper's clock alone does not bring them.
        long deadline = System.currentTimeMillis() + 30000;
        View menu;
        do {
            // Each pass moves the looper's clock 100 ms, then sleeps 20 ms of real time so answers
            // from other threads can be posted.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            menu = ma.findViewById(R.id.o);
        } while ((menu == null || !menu.isShown() || menu.getAlpha() < 1) && System.currentTimeMillis() < deadline);
        // After the deadline the loop ends anyway. Only a missing or hidden menu fails here; a
        // partly transparent one does not.
        if (menu == null || !menu.isShown()) throw new AssertionError("the main menu did not show");

        View screen = ma.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's size after layout. A zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/start.png");
    }

    /**
     * Hidden subtrees are skipped whole, and empty texts are not printed.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
