/*
 * Checks whether consent is required before it shows the loaded form, and it keeps the consent
 * information on the dashboard.
 */
package unnamed;

import com.example.hmo.bns.DashboardActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent form is ready: shown when the reader's consent is still required; once answered,
 * the analytics consent follows the new choice.
 */
public final class ConsentLoadedListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final DashboardActivity activity;
    public final int kind;

    public ConsentLoadedListener(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        final DashboardActivity activity = this.activity;
        // A finishing dashboard cannot host the form.
        if (activity.isFinishing()) {
            return;
        }
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
        activity.consentInfo = info;
        // Any status other than REQUIRED returns here, so the form is never shown.
        if (info.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            return;
        }
        // This callback runs once the form is dismissed. Only an error sets the retry flag.
        form.show(activity, formError -> {
            if (formError != null) {
                ConsentFlags.retryPending = true;
            } else {
                AppSettings.setConsentGiven(activity);
            }
            // The consent update runs on both the error path and the success path.
            AnalyticsHelper.updateConsent(activity.getApplicationContext(), false);
        });
    }
}
