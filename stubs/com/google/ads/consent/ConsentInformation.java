package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK's user information, kept in the preferences file "consent". The
 * stand-in cannot locate the user: it answers "in the EEA or unknown" until a test's own call to
 * setInEeaOrUnknown says otherwise. The status is the user's last choice in the consent form.
 */
public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /** Whether the user is in the EEA or where the user is is unknown. */
    public boolean e() {
        return prefs.getBoolean("in_eea_or_unknown", true);
    }

    public void setInEeaOrUnknown(boolean inEeaOrUnknown) {
        prefs.edit().putBoolean("in_eea_or_unknown", inEeaOrUnknown).apply();
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }

    /** Hands the stored status to the listener. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Calls back before returning and ignores publisherIds, unlike the SDK, which asks its
        // server.
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name())));
    }
}
