package com.a.b;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

/**
 * Stand-in for the rating dialog library: the app's name, five stars, a close cross and a send
 * button. Sent with four stars or more, it opens the app's store page (when asked to); with fewer,
 * it offers a mail to the feedback address (when there is one). Either answer goes to the listener.
 */
public class d_2 extends DialogFragment {
    private String packageName;
    private String appName;
    private String feedbackEmail;
    private boolean openStore;
    private c_2 listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        final RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(5);
        stars.setStepSize(1f);
        FrameLayout holder = new FrameLayout(getActivity());
        holder.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return new AlertDialog.Builder(getActivity())
                .setTitle(appName)
                .setView(holder)
                .setNegativeButton("\u2715", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.a(c_2.a_2.DISMISSED_WITH_CROSS, stars.getRating());
                    }
                })
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(stars.getRating());
                    }
                })
                .create();
    }

    void send(float rating) {
        if (rating >= 4) {
            if (openStore) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
            listener.a(c_2.a_2.SENT_HIGH, rating);
            return;
        }
        if (feedbackEmail != null && feedbackEmail.length() > 0) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + feedbackEmail)).putExtra(Intent.EXTRA_SUBJECT, appName), appName));
        }
        listener.a(c_2.a_2.SENT_LOW, rating);
    }

    public static class a_2 {
        private final d_2 dialog = new d_2();

        public a_2(String packageName, String appName) {
            dialog.packageName = packageName;
            dialog.appName = appName;
        }

        /** The address that low ratings may write to. */
        public a_2 a(String feedbackEmail) {
            dialog.feedbackEmail = feedbackEmail;
            return this;
        }

        /** Whether a high rating opens the app's store page. */
        public a_2 a(boolean openStore) {
            dialog.openStore = openStore;
            return this;
        }

        public a_2 a(c_2 listener) {
            dialog.listener = listener;
            return this;
        }

        public d_2 a() {
            return dialog;
        }
    }
}
