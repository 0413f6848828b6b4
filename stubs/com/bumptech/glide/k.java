package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.io.IOException;

/**
 * Stand-in for Glide's request builder: what to load, who to tell, and where to put it.
 */
public class k<TranscodeType> implements Cloneable {
    private final e_2 glide;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private Object model;
    private RequestListener<TranscodeType> listener;

    public k(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /** Loads the image at this address. */
    public k a(String string) {
        return a((Object) string);
    }

    /** Loads this model; its text is the address. */
    public k a(Object model) {
        this.model = model;
        return this;
    }

    /** Options: the stand-in decodes every image whole, so they change nothing. */
    public k a(com.bumptech.glide.f.e_2 options) {
        return this;
    }

    /** Tells this listener how the load ended. */
    public k a(RequestListener<TranscodeType> listener) {
        this.listener = listener;
        return this;
    }

    /** A copy of this request. */
    public k b() {
        try {
            return (k) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Loads off the main thread, then on it tells the listener and, unless the listener took the
     * image, shows it in the view.
     */
    @SuppressWarnings("unchecked")
    public void into(final ImageView view) {
        final Object model = this.model;
        final RequestListener<TranscodeType> listener = this.listener;
        glide.executor.execute(new Runnable() {
            @Override
            public void run() {
                Object resource = null;
                IOException error = null;
                try {
                    Bitmap bitmap = glide.decode(context, model);
                    resource = transcodeClass == Bitmap.class
                            ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
                } catch (IOException e) {
                    error = e;
                }
                final Object loaded = resource;
                final GlideException failure = error == null ? null : new GlideException(error.toString());
                glide.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            if (listener != null) listener.onLoadFailed(failure, model, null, true);
                            return;
                        }
                        DataSource source = String.valueOf(model).startsWith(e_2.ASSETS)
                                ? DataSource.LOCAL : DataSource.REMOTE;
                        if (listener != null
                                && listener.onResourceReady((TranscodeType) loaded, model, null, source, true))
                            return;
                        if (loaded instanceof Bitmap) view.setImageBitmap((Bitmap) loaded);
                        else view.setImageDrawable((BitmapDrawable) loaded);
                    }
                });
            }
        });
    }
}
