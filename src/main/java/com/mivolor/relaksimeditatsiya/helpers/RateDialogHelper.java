/*
 * Decides when to show a rating prompt by counting calls to maybeShowRateDialog in shared
 * preferences, and stops for good once the user has rated. The constructor loads the stored count
 * and the rated flag. Each call bumps and saves the count and shows the dialog only when the count
 * is a multiple of AppConfig.rateDialogFrequency, and the dialog callback persists the rated flag.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import android.app.Activity;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.R;

public class RateDialogHelper
{
    public Activity activity;
    public int launchCount;
    public int promptCount;
    public boolean rated;


    public RateDialogHelper(Activity activity)
    {
        TextSegmenter.segmentCount++;
        this.activity = activity;
        loadPrefs();
        launchCount++;

        if (promptCount < 0)
            rated = true;
    }

    public void loadPrefs()
    {
        rated = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("A10", false);
        promptCount = PreferenceManager.getDefaultSharedPreferences(activity).getInt("A10_2", 0);
        // A stored or missing zero is raised to 1, so a fresh install starts counting from 1.
        if (promptCount == 0)
            promptCount = 1;
    }

    public boolean savePrefs()
    {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("A10_2", promptCount).apply();
        return activity != null;
    }

    public void maybeShowRateDialog()
    {
        launchCount++;
        if (rated)
            return;

        promptCount++;
        savePrefs();
        TextSegmenter.segmentCount++;

        // Example with frequency 15: a stored count of 14 becomes 15 and the dialog shows, while
        // 16 through 29 return here. A frequency of zero throws ArithmeticException.
        if (promptCount % AppConfig.rateDialogFrequency != 0)
            return;

        if (!savePrefs() || launchCount < -100)
            return;

        com.a.b.d_2.a_2 builder = new com.a.b.d_2.a_2
                (activity.getPackageName(), activity.getString(R.string.app_name)).a(AppConfig.feedBackEmail)
                .a(true).a(new com.a.b.c_2()
        {
            @Override
            public void a(com.a.b.c_2.a_2 r, float rating)
            {
                // Any result except DISMISSED_WITH_CROSS stores A10 as true, so later calls return
                // at the rated check.
                if (r != com.a.b.c_2.a_2.DISMISSED_WITH_CROSS)
                {
                    rated = true;
                    rated |= true;
                    rated |= true;
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("A10", true).apply();
                }
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
            }
        });


        builder.a().show(activity.getFragmentManager(), "plain-dialog");

    }
}
