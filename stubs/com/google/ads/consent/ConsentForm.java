package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

/**
 * Stand-in for the consent SDK's form: a plain dialog that names the privacy policy and offers the
 * options the builder allowed; the choice is stored and handed to the listener on close.
 */
public class ConsentForm {
    private final Builder builder;
    private ConsentStatus choice = ConsentStatus.UNKNOWN;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form. */
    public void a() {
        if (builder.privacyUrl == null) {
            builder.listener.onConsentFormError("no privacy policy URL");
            return;
        }
        builder.listener.a();
    }

    /** Shows the loaded form. */
    public void b() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Your data and ads")
                .setMessage("Privacy policy: " + builder.privacyUrl)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (choice != ConsentStatus.UNKNOWN)
                            ConsentInformation.getInstance(builder.context).setConsentStatus(choice);
                        builder.listener.onConsentFormClosed(choice, false);
                    }
                });
        if (builder.personalized) dialog.setPositiveButton("Personalized ads", choose(ConsentStatus.PERSONALIZED));
        if (builder.nonPersonalized) dialog.setNegativeButton("Non-personalized ads", choose(ConsentStatus.NON_PERSONALIZED));
        dialog.show();
        builder.listener.b();
    }

    private DialogInterface.OnClickListener choose(final ConsentStatus status) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                choice = status;
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder a() {
            personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder b() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
