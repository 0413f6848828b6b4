package com.mivolor.relaksimeditatsiya.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A card that shows one paragraph of a page.
 */
public class TextCardView extends FrameLayout {
    public TextView textView;

    public TextCardView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // This is 12 dp in whole pixels, truncated: 18 px at density 1.5.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        textView = new TextView(context);
        textView.setTextColor(Color.rgb(33, 33, 33));
        textView.setTextSize(16);
        addView(textView);
    }

    /** Sets the text's font from a file in the assets. */
    public void setFont(String assetPath) {
        // A new Typeface is built from the asset file on every call.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }
}
