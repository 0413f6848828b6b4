/*
 * Builds a white card with an image that fills the width, and a centred progress view laid over
 * it. The progress view starts hidden and has no field of its own, so other code reaches it
 * through its id.
 */
package com.mivolor.relaksimeditatsiya.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivolor.relaksimeditatsiya.R;

/**
 * A card that shows one picture, with a progress view (R.id.q1234) for while it loads.
 */
public class ImageCardView extends FrameLayout {
    public ImageView imageView;

    public ImageCardView(Context context) {
        this(context, null);
    }

    public ImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // The card keeps at least 48 dp of height, so it still shows while the image is empty.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        imageView = new ImageView(context);
        // With wrap_content height, this makes the image's height follow its aspect ratio at full
        // width.
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.q1234);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
