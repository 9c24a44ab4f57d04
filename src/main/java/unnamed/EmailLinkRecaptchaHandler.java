/*
 * Supplies a reCAPTCHA token for linking an email account. It logs whether a token arrived, then
 * hands the token, the link callbacks, the link request and a holder wrapping the auth instance to
 * that instance's internal call, and returns that call's Task.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class EmailLinkRecaptchaHandler extends ReviewPrompter {
    public final LinkCallbacks callbacks;
    public final LinkRequest request;
    public final FirebaseAuth auth;

    public EmailLinkRecaptchaHandler(FirebaseAuth firebaseAuth, LinkCallbacks linkCallbacks, LinkRequest linkRequest) {
        this.callbacks = linkCallbacks;
        this.request = linkRequest;
        this.auth = firebaseAuth;
    }

    @Override
    public final Task fetchRecaptchaToken(String str) {
        // An empty or null token is still forwarded; only the log message differs.
        if (TextUtils.isEmpty(str)) {
            Log.i("FirebaseAuth", "Linking email account with empty reCAPTCHA token");
        } else {
            Log.i("FirebaseAuth", "Got reCAPTCHA token for linking email account");
        }
        FirebaseAuth firebaseAuth = this.auth;
        return firebaseAuth.e.U(firebaseAuth.a, this.callbacks, this.request, str, new DelegatingHolder(firebaseAuth));
    }
}
