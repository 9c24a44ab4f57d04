// Stand-in for com.google.android.ump.UserMessagingPlatform (User Messaging Platform), because the UMP SDK is
// not served here. Consent is what the user gives: the user's region cannot be told here, so consent is
// required until the user has answered the form; the form is a dialog that asks, stores the answer (status
// OBTAINED either way, as with the real form) and writes it as the IAB TCF keys in the default preferences,
// where the app and the ad SDKs read it. Listeners are called on the main looper, as the real SDK calls them.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private static final String PREFS = "com.google.android.ump.standin";
    /** TCF v2 purposes 1 to 11: all granted, or none. */
    private static final String ALL_PURPOSES = "11111111111";
    private static final String NO_PURPOSES = "00000000000";

    private static Store store;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || store.context != app) store = new Store(app);
        return store;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded,
                                       OnConsentFormLoadFailureListener onError) {
        Store info = (Store) getConsentInformation(context);
        Handler main = new Handler(Looper.getMainLooper());
        if (!info.isConsentFormAvailable()) {
            main.post(() -> onError.onConsentFormLoadFailure(new FormError(3, "No available form can be built.")));
            return;
        }
        main.post(() -> onLoaded.onConsentFormLoadSuccess(info::showForm));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /** The consent state of this app: the user's answer is kept in the app's private preferences. */
    static final class Store implements ConsentInformation {
        final Context context;
        private final SharedPreferences prefs;
        /** Like the real SDK, the status is UNKNOWN until an update was requested in this process. */
        private boolean updated;

        Store(Context context) {
            this.context = context;
            this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        @Override
        public synchronized int getConsentStatus() {
            if (!updated) return ConsentStatus.UNKNOWN;
            return prefs.getBoolean("answered", false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        }

        @Override
        public boolean canRequestAds() {
            return getConsentStatus() == ConsentStatus.OBTAINED;
        }

        @Override
        public synchronized boolean isConsentFormAvailable() {
            return updated;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            synchronized (this) {
                updated = true;
            }
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        /** Asks the user; the dialog can only be left by answering. */
        void showForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
            new AlertDialog.Builder(activity)
                    .setTitle("Your privacy")
                    .setMessage("This app and its advertising partners would like to use data from this device to "
                            + "show ads, measure them and improve the service. Do you consent?")
                    .setCancelable(false)
                    .setPositiveButton("Consent", (dialog, which) -> answer(true, listener))
                    .setNegativeButton("Do not consent", (dialog, which) -> answer(false, listener))
                    .show();
        }

        private void answer(boolean consented, ConsentForm.OnConsentFormDismissedListener listener) {
            prefs.edit().putBoolean("answered", true).putBoolean("consented", consented).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("IABTCF_gdprApplies", 1)
                    .putString("IABTCF_PurposeConsents", consented ? ALL_PURPOSES : NO_PURPOSES)
                    .apply();
            if (listener != null) listener.onConsentFormDismissed(null);
        }
    }
}
