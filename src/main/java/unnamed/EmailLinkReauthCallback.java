/*
 * Runs once a reCAPTCHA token arrives and turns the stored email credential into an email-link
 * auth operation submitted through the auth object's client. With reauth set, it uses operation
 * mode 0 against the stored user, and one DelegatingHolder handles both result and failure.
 * Otherwise it uses mode 1 for a plain sign-in, with only a StateListEntry as the result callback.
 * The returned Task is the client's submission.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class EmailLinkReauthCallback extends ReviewPrompter {
    public final FirebaseAuth auth;
    public final SignedInUser callback;
    public final EmailCredential request;
    public final boolean reauth;

    public EmailLinkReauthCallback(FirebaseAuth firebaseAuth, boolean reauth, SignedInUser user, EmailCredential credential) {
        this.reauth = reauth;
        this.callback = user;
        this.request = credential;
        this.auth = firebaseAuth;
    }

    @Override
    public final Task fetchRecaptchaToken(String str) {
        // An empty token is only logged, not rejected; the request still goes out carrying it.
        if (TextUtils.isEmpty(str)) {
            Log.i("FirebaseAuth", "Email link login/reauth with empty reCAPTCHA token");
        } else {
            Log.i("FirebaseAuth", "Got reCAPTCHA token for login/reauth with email link");
        }
        EmailCredential credential = this.request;
        boolean z = this.reauth;
        FirebaseAuth firebaseAuth = this.auth;
        if (z) {
            AppHandle app = firebaseAuth.a;
            SignedInUser user = this.callback;
            // With reauth requested, a null user fails here before any operation is built.
            NullChecks.checkNotNull(user);
            DelegatingHolder delegatingHolder = new DelegatingHolder(firebaseAuth);
            ReviewManager client = firebaseAuth.e;
            // Forces a NullPointerException here if the client field is null, before the operation
            // is created.
            client.getClass();
            AuthOperation operation = new EmailLinkOperation(credential, str, 0);
            operation.setApp(app);
            operation.user = user;
            operation.resultCallback = delegatingHolder;
            operation.failureCallback = delegatingHolder;
            return client.submit(operation);
        } else {
            AppHandle app2 = firebaseAuth.a;
            StateListEntry stateListEntry = new StateListEntry(firebaseAuth);
            ReviewManager client2 = firebaseAuth.e;
            client2.getClass();
            // Mode 1 is the sign-in variant; no user and no failure callback are attached on this
            // path.
            AuthOperation operation2 = new EmailLinkOperation(credential, str, 1);
            operation2.setApp(app2);
            operation2.resultCallback = stateListEntry;
            return client2.submit(operation2);
        }
    }
}
