/*
 * Handles the result of a credential request for GoogleMigrateActivity. On success it requires a
 * Google ID token credential of either type, reads the account id from it, stores that id as the
 * pending email, shows it with the primary button and logs an event. On error, an authorizedOnly
 * request that found no credential restarts with startMigration(false). Any other error clears
 * busy, logs the error type unless the user cancelled, and shows the error state.
 */
package unnamed;

import android.widget.TextView;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.GoogleMigrateActivity;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

/**
 * Answer of the credential request of GoogleMigrateActivity (kind 2). A Google account keeps its
 * address as the pending email and shows it to be confirmed. When no account was signed in before
 * (authorizedOnly), the request is made again with every account of the device; a cancel or any
 * other failure shows the error state.
 */
public final class StructuredWriter implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    public final GoogleMigrateActivity activity;
    public final boolean authorizedOnly;
    public final int kind;

    public StructuredWriter(GoogleMigrateActivity activity, boolean authorizedOnly, int kind) {
        this.activity = activity;
        this.authorizedOnly = authorizedOnly;
        this.kind = kind;
    }

    @Override
    public final void onResult(GetCredentialResponse response) {
        GoogleMigrateActivity activity = this.activity;
        // Busy is cleared before the finishing check, so the flag resets even when the screen is
        // closing.
        activity.setBusy(false);
        if (activity.isFinishing()) {
            return;
        }
        try {
            Credential credential = response.getCredential();
            if (!(credential instanceof CustomCredential)
                    || !(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())
                    || GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL.equals(credential.getType()))) {
                // Thrown only to reach the catch below, so a wrong credential type ends in the
                // same error state as a failed parse.
                throw new IllegalArgumentException("not a Google ID token");
            }
            GoogleIdTokenCredential google = GoogleIdTokenCredential.createFrom(credential.getData());
            activity.pendingEmail = google.getId();
            ((TextView) activity.findViewById(R.id.phone_migrate_selected_email)).setText(google.getId());
            activity.primaryButton.setVisibility(android.view.View.VISIBLE);
            AnalyticsHelper.logEvent(activity, "phone_migrate_account");
        } catch (Exception e) {
            activity.showErrorState();
        }
    }

    @Override
    public final void onError(GetCredentialException exception) {
        GoogleMigrateActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // Busy stays set here because the retry starts a new request. When authorizedOnly is
        // false, a missing credential is handled as an ordinary error.
        if (this.authorizedOnly && exception instanceof NoCredentialException) {
            activity.startMigration(false);
            return;
        }
        activity.setBusy(false);
        // A cancel still shows the error state, only without the analytics event.
        if (!(exception instanceof GetCredentialCancellationException)) {
            AnalyticsHelper.logEvent(activity, "phone_migrate_error", "type", exception.getType());
        }
        activity.showErrorState();
    }
}
