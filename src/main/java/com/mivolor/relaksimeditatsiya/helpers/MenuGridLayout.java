/*
 * Lays out menu buttons in rows of a fixed size inside a container inflated from a layout
 * resource. Each addButton call either opens a new horizontal row or appends to the current one,
 * with weighted spacers around the buttons so the gaps are equal, and then adds a gap view to the
 * container. itemCount and currentRow carry state between calls, so buttons appear in call order.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.R;

public class MenuGridLayout extends FrameLayout
{
    public ViewGroup container;
    public int itemsPerRow;
    public int itemCount;
    public LinearLayout currentRow;

    public MenuGridLayout(Context context)
    {
        super(context);
        initViews(context);
    }

    public MenuGridLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public MenuGridLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tl, this, true);
        container = (ViewGroup) findViewById(R.id.w1);
        // Read once at construction, so AppConfig.mainMenuGridRows must already hold its final
        // value; zero here makes addButton throw ArithmeticException on the modulo.
        itemsPerRow = AppConfig.mainMenuGridRows;

    }


    public void addButton(View button)
    {
        // a new row starts every itemsPerRow buttons
        if (itemCount % itemsPerRow == 0)
        {
            // Example with itemsPerRow 3: buttons 0 and 3 open rows, and a full row reads spacer,
            // button, spacer, button, spacer, button, spacer.
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            container.addView(currentRow);
            currentRow.addView(createSpacer());
        }
        currentRow.addView(button);
        currentRow.addView(createSpacer());

        // The gap goes into the container once per button, not once per row, so a full row of
        // three is followed by three gap views.
        View divider = new View(getContext());
        int height = (int) getResources().getDimension(R.dimen.main_menu_margin_between_buttons_uniq);
        divider.setLayoutParams(new ViewGroup.LayoutParams(1, height));
        container.addView(divider);

        incrementCount();
    }

    public boolean incrementCount()
    {
        itemCount++;
        return true;
    }

    public View createSpacer()
    {
        View v = new View(getContext());
        // Zero width with weight 1 makes every spacer in a row take an equal share of the space
        // the buttons leave.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        v.setLayoutParams(lp);
        return v;
    }
}
