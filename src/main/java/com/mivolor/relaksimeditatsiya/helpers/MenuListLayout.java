/*
 * Stacks menu buttons in a container inflated from the tl2 layout, adding after each button a
 * 1-pixel-wide view whose height, read from a dimension resource, sets the gap to the next button.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivolor.relaksimeditatsiya.R;

public class MenuListLayout extends FrameLayout
{
    public ViewGroup container;

    public MenuListLayout(Context context)
    {
        super(context);
        initViews(context);
    }

    public MenuListLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public MenuListLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tl2, this, true);
        // findViewById returns null if tl2 has no w1 view, and addButton would then fail with a
        // NullPointerException.
        container = (ViewGroup) findViewById(R.id.w1);

    }

    public void addButton(View button)
    {
        container.addView(button);

        View divider = new View(getContext());
        // getDimension returns pixels as a float; the cast drops any fraction.
        int height = (int) getResources().getDimension(R.dimen.second_menu_margin_between_buttons_uniq);
        divider.setLayoutParams(new ViewGroup.LayoutParams(1, height));
        container.addView(divider);
    }

}
