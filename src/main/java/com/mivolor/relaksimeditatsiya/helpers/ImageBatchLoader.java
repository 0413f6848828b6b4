/*
 * Loads a batch of images, each into its own card, and runs one completion callback after every
 * queued entry has finished, whether it loaded, failed or was skipped. Callers queue pairs with
 * addImage, set the callback with setOnComplete, then call start. Each finish goes through
 * onImageFinished, which compares a shared counter with the queue size and, on the last one, shows
 * a short toast with the error count before posting the callback.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivolor.relaksimeditatsiya.GlideHelper;
import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.ui.views.ImageCardView;

import java.util.ArrayList;
import java.util.List;

public class ImageBatchLoader
{
    public FragmentActivity activity;
    /**
     * Created with the constructing thread's Looper, so onComplete is posted back to that thread.
     */
    public Handler handler = new Handler();
    public int loadedCount;
    public List<Pair<ImageCardView, String>> pendingImages = new ArrayList<>();
    public int errorCount = 0;
    public Runnable onComplete;


    public ImageBatchLoader(FragmentActivity activity)
    {
        this.activity = activity;
    }

    /**
     * A null url is dropped here, so it never counts toward the total that onImageFinished waits
     * for.
     */
    public ImageBatchLoader addImage(ImageCardView imageCard, String url)
    {
        if (url == null)
            return this;

        Pair<ImageCardView, String> pair = new Pair<>(imageCard, url);
        pendingImages.add(pair);
        return this;
    }

    public ImageBatchLoader setOnComplete(Runnable onComplete)
    {
        this.onComplete = onComplete;
        return this;
    }

    /**
     * With nothing queued, onComplete runs at once on this thread, so it must be set before start;
     * otherwise each pair is routed by whether its URL contains youtube.com.
     */
    public void start()
    {
        if (pendingImages.size() == 0)
        {
            onComplete.run();
            return;
        }
        for (Pair<ImageCardView, String> pair : pendingImages)
        {
            if (pair.second.contains("youtube.com"))
                handleYoutube(pair);
            else
                loadImage(pair);
        }
    }

    // YouTube links are not loaded here
    public void handleYoutube(Pair pair)
    {
        onImageFinished();
    }

    /**
     * Example: three queued images with one failure; the third finish brings loadedCount to 3,
     * shows "error loading 1 images" and posts onComplete. A null onComplete skips the toast as
     * well.
     */
    public void onImageFinished()
    {
        loadedCount++;
        if (loadedCount == pendingImages.size() && this.onComplete != null)
        {
            if (errorCount > 0)
                Toast.makeText(activity, "error loading " + errorCount + " images", Toast.LENGTH_SHORT).show();
            handler.post(onComplete);
        }
    }

    public void loadImage(Pair<ImageCardView, String> pair)
    {
        if (pair.second.length() == 0)
        {
            onImageFinished();
            return;
        }

        // The q1234 view is shown while loading and hidden only on success, so it stays visible
        // after a failure. Both listener methods return false, letting Glide go on to update the
        // image view as usual.
        final View view = pair.first.findViewById(R.id.q1234);
        view.setVisibility(View.VISIBLE);
        GlideHelper.with(activity).load(pair.second).listener(new RequestListener<Drawable>()
        {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
            {
                errorCount++;
                onImageFinished();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
            {
                view.setVisibility(View.GONE);
                onImageFinished();
                return false;
            }
        }).into(pair.first.imageView);
    }
}
