package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide (the shrunk API the app calls, which no registry serves): a small image loader.
 * It reads http(s) and file:///android_asset/ images off the main thread and hands them back on it.
 */
public class e_2 {
    static final String ASSETS = "file:///android_asset/";
    private static e_2 glide;

    final ExecutorService executor = Executors.newCachedThreadPool();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final com.bumptech.glide.d.a_2 module;

    private e_2(com.bumptech.glide.d.a_2 module) {
        this.module = module;
    }

    private static synchronized e_2 get() {
        if (glide == null) {
            com.bumptech.glide.d.a_2 module;
            try {
                // As in Glide, the glue generated from the app's module is found by its fixed name.
                module = (com.bumptech.glide.d.a_2) Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                module = new com.bumptech.glide.d.a_2();
            }
            glide = new e_2(module);
        }
        return glide;
    }

    /** The request manager for an activity. */
    public static l a(FragmentActivity activity) {
        return b(activity);
    }

    /** The request manager for a context. */
    public static l b(Context context) {
        return get().module.a(get(), context);
    }

    /** Reads and decodes one image; throws when it cannot be read or is no image. */
    Bitmap decode(Context context, Object model) throws IOException {
        String url = String.valueOf(model);
        InputStream in = url.startsWith(ASSETS)
                ? context.getAssets().open(url.substring(ASSETS.length()))
                : new URL(url).openStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("not an image: " + url);
            return bitmap;
        } finally {
            in.close();
        }
    }
}
