/*
 * Builds a horizontal bar, left to right: a back button, a balance text and a per-period coins
 * text each with a coin icon, a timer text, then the reward button. The child views sit in public
 * fields so that other code fills in their texts and visibility; this class sets no values of its
 * own. Every size is written in dp and turned into pixels through dp.
 */
package com.mivolor.relaksimeditatsiya.core.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivolor.relaksimeditatsiya.R;
import com.mivolor.relaksimeditatsiya.helpers2.AdController;

/**
 * The bar above the screens: the back button, the balance, the coins each period brings with the
 * time left until they come, and the reward for watching a video.
 */
public class MainView extends LinearLayout {
    public View backButton;
    public TextView balanceText;
    public TextView periodCoinsText;
    public TextView timerText;
    public RewardView rewardView;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(23, 69, 63));
        // This is 6 dp of padding on all sides, and the back button's side padding is twice this
        // value.
        int gap = dp(this, 6);
        setPadding(gap, gap, gap, gap);

        Button back = new Button(context);
        back.setText("Back");
        back.setTextColor(Color.WHITE);
        back.setBackgroundResource(R.drawable.button);
        // Both minimums are cleared, the TextView one and the View one, so the button is only as
        // wide as its text plus its side padding.
        back.setMinWidth(0);
        back.setMinimumWidth(0);
        back.setPadding(gap * 2, 0, gap * 2, 0);
        backButton = back;
        addView(back);

        balanceText = addText(R.drawable.coin);
        periodCoinsText = addText(R.drawable.coin);
        // An icon of 0 leaves the timer without a drawable. The weight set on the next line gives
        // the timer all the spare width, which pushes the reward button to the right end.
        timerText = addText(0);
        ((LayoutParams) timerText.getLayoutParams()).weight = 1;

        rewardView = new RewardView(context);
        addView(rewardView);
    }

    /**
     * Adds a single-line white text with the given left icon and a 10 dp left margin, and returns
     * it for the caller to keep in a field.
     */
    private TextView addText(int icon) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setSingleLine();
        text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        text.setCompoundDrawablePadding(dp(this, 4));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(this, 10);
        addView(text, params);
        return text;
    }

    /**
     * Converts dp to pixels by the screen density and truncates: 6 dp is 12 px at density 2 and 9
     * px at density 1.5.
     */
    private static int dp(View view, int value) {
        return (int) (value * view.getResources().getDisplayMetrics().density);
    }

    /** The reward button: tapping it shows the rewarded video. */
    public static class RewardView extends LinearLayout {
        public TextView amountText;

        public RewardView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundResource(R.drawable.button);
            int padding = dp(this, 8);
            setPadding(padding, padding, padding, padding);

            TextView word = new TextView(context);
            word.setText("Video ");
            word.setTextColor(Color.WHITE);
            addView(word);

            amountText = new TextView(context);
            amountText.setTextColor(Color.WHITE);
            amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.coin, 0);
            addView(amountText);

            // The whole button, word and amount together, takes the tap.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdController.showRewardAd();
                }
            });
        }
    }
}
