/*
 * Builds a padded button background that holds one white 18 sp label, which subclasses can add
 * views after.
 */
package com.mivolor.relaksimeditatsiya.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivolor.relaksimeditatsiya.R;

/**
 * A menu button with its name.
 */
public class MenuButtonView extends LinearLayout {
    public TextView label;

    public MenuButtonView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.button);
        // 12 dp of padding, for example 24 px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(18);
        addView(label);
    }

    /** Sets the label's font from a file in the assets. */
    public void setFont(String assetPath) {
        // Each call makes a new Typeface from the asset file.
        label.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }
}
