package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK: no push service is reached; init() keeps the options it was
 * started with in {@link #started}.
 */
public class OneSignal {
    /** The builder of the last init(), or null before it. */
    public static Builder started;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static class Builder {
        public final Context context;
        public OSInFocusDisplayOption inFocusDisplay;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplay = option;
            return this;
        }

        /** Whether to unsubscribe when the user turns notifications off. */
        public Builder a(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        public void init() {
            started = this;
        }
    }
}
