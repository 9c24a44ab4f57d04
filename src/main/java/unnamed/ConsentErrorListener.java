package unnamed;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** The consent form could not be loaded: the dashboard asks again on its next resume. */
public final class ConsentErrorListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int kind;

    public ConsentErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        ConsentFlags.retryPending = true;
    }
}
