package com.mivolor.relaksimeditatsiya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mivolor.relaksimeditatsiya.helpers.RemoteConfigLoader;
import com.mivolor.relaksimeditatsiya.helpers2.AdController;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import settings.SettingsServer;

/** Starts the app as a phone does and runs its main looper; clears what the app keeps in statics. */
public final class Host {

    /** Forgets the settings, ads and sounds of an earlier test, as a new process would. */
    public static void reset() throws ReflectiveOperationException {
        // Statics outlive a test within the same JVM. Without this, a later test would start with
        // the settings marked loaded and with callbacks queued by an earlier app.
        RemoteConfigLoader.initialized = false;
        RemoteConfigLoader.pendingCallbacks.clear();
        setStatic(AdController.class, "adManager", null);
        setStatic(AdController.class, "eventCount", 0);
        ShadowSounds.app().played.clear();
    }

    public static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The owner is null because the fields are static.
        field.set(null, value);
    }

    /** Runs the main looper, its clock included, while the network answers, until done holds. */
    public static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Allows twenty seconds of wall time. A timeout fails with "no " followed by what was
        // awaited.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no " + what);
            // Each pass moves the looper clock 50 ms, then sleeps 5 ms of real time so results
            // from other threads can be posted.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The controller of the last MA that startToMenu started. */
    public static ActivityController<MA> controller;

    /** Starts MAPP and MA with the settings server up, and waits for the main menu. */
    public static MA startToMenu() throws Exception {
        reset();
        SettingsServer.start();
        controller = Robolectric.buildActivity(MA.class).setup();
        final MA ma = controller.get();
        idleUntil("main menu", () -> {
            View menu = ma.findViewById(R.id.o);
            // Requires full alpha, not only shown, so tests begin once the menu is fully opaque.
            return menu != null && menu.isShown() && menu.getAlpha() == 1;
        });
        return ma;
    }

    /** The views of a class under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        // Depth first, with the parent before its children and root itself included. The first
        // match is therefore the outermost and earliest in layout.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Waits until the screen in the container is of this class and shown. */
    public static <T extends Fragment> T awaitScreen(MA ma, Class<T> type) throws InterruptedException {
        idleUntil(type.getSimpleName(), () -> {
            Fragment screen = ma.getSupportFragmentManager().findFragmentById(R.id.gg);
            // A fragment of the right class is not enough: its view must exist and be on screen.
            return type.isInstance(screen) && screen.getView() != null && screen.getView().isShown();
        });
        return type.cast(ma.getSupportFragmentManager().findFragmentById(R.id.gg));
    }
}
