package com.a.b;

import android.os.Parcelable;

/** Stand-in for the rating dialog library's listener: how the dialog was answered, and the stars. */
public interface c_2 extends Parcelable {
    void a(a_2 result, float rating);

    enum a_2 {
        DISMISSED_WITH_CROSS, SENT_LOW, SENT_HIGH
    }
}
