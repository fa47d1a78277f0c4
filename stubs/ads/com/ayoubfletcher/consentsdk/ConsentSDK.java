/*
 * Stand-in for ConsentSDK, which no registry here serves: a plain dialog with the privacy link asks
 * for consent, and no location service is asked whether the user is in the EEA.
 */
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    /** The answer to isUserLocationWithinEea: no location service here, so false unless a test sets it. */
    public static boolean userLocationWithinEea = false;

    private final Builder builder;

    private ConsentSDK(Builder builder) {
        this.builder = builder;
    }

    /** Shows Builder.dialog; either answer calls back onResult, and the caller dismisses the dialog. */
    public void checkConsent(final ConsentCallback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onResult(userLocationWithinEea);
            }
        };
        Builder.dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Ads and your data")
                .setMessage("May ads in this app be personalised for you? Privacy policy: " + builder.privacyUrl)
                .setPositiveButton("Yes", answer)
                .setNegativeButton("No", answer)
                .setCancelable(false)
                .create();
        Builder.dialog.show();
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return userLocationWithinEea;
    }

    public static AdRequest getAdRequest(Context context) {
        // Carries no consent extras, unlike ConsentSDK, which marks a request non-personalised
        // when the user declined.
        return new AdRequest();
    }

    public abstract static class ConsentCallback {
        public abstract void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder {
        /** The consent dialog of the latest checkConsent. */
        public static Dialog dialog;

        private final Context context;
        private String logTag, privacyUrl, publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPrivacyPolicy(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }
}
