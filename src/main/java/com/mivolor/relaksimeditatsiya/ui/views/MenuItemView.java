package com.mivolor.relaksimeditatsiya.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.relaksimeditatsiya.R;

/**
 * A section's button: its name, then its cost and a lock while it is paid and not bought.
 */
public class MenuItemView extends MenuButtonView {
    public TextView costText;
    public ImageView lockIcon;

    /**
     * Children come in this order: name, cost, lock. Whether the cost and lock are visible is left
     * to the caller.
     */
    public MenuItemView(Context context) {
        super(context);
        // An 8 dp gap sits on either side of the cost.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);

        costText = new TextView(context);
        costText.setTextColor(Color.WHITE);
        costText.setTextSize(16);
        costText.setPadding(gap, 0, gap, 0);
        addView(costText);

        lockIcon = new ImageView(context);
        lockIcon.setImageResource(R.drawable.lock);
        addView(lockIcon);
    }
}
