/*
 * One authentication operation whose behaviour is chosen by type: 0 reauthenticates with a phone
 * credential, 1 signs in with a phone number, and 2 links an email and password to the current
 * user. startOperation installs a TaskCallback bound to the caller's TaskCompletionSource and
 * sends the request through AuthRestClient. performOperation runs once a response exists: it turns
 * the inherited app and response into an AuthUser, hands it with the token to the callback and
 * completes the operation. Both methods read inherited fields (user, callbacks, app, response,
 * token), which must be set before each call.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class FirebaseAuthOperation extends AuthOperation {
    public final int type;
    public final Credential credential;
    public final String tenantId;

    /**
     * Types 0 and 1 come through this constructor; the email constructor always produces type 2.
     */
    public FirebaseAuthOperation(PhoneCredential phoneCredential, String str, int type) {
        super(2);
        this.type = type;
        if (type != 1) {
            // This changes the caller's credential object itself, not a copy, so only the sign-in
            // type keeps autoCreate as passed.
            phoneCredential.autoCreate = false;
        }
        this.credential = phoneCredential;
        this.tenantId = str;
    }

    public FirebaseAuthOperation(EmailCredential emailCredential, String str) {
        super(2);
        this.type = 2;
        // The credential is checked before its email and password are read, so a null credential
        // is reported by this check.
        Checks.checkNotNull(emailCredential, "credential cannot be null");
        this.credential = emailCredential;
        Checks.checkNotEmpty(emailCredential.email, "email cannot be null");
        Checks.checkNotEmpty(emailCredential.password, "password cannot be null");
        this.tenantId = str;
    }

    @Override
    public final String getOperationName() {
        switch (type) {
            case 0:
                return "reauthenticateWithPhoneCredentialWithData";
            case 1:
                return "signInWithPhoneNumber";
            default:
                return "linkEmailAuthCredential";
        }
    }

    @Override
    public final void performOperation() {
        switch (type) {
            case 0: {
                // The same unwrapping step is shared by all three types; only reauthentication
                // adds the identity comparison.
                AuthUser unwrapResult = ReviewManager.unwrapResult(this.app, this.response);
                // Reauthentication must come back with the same user.
                if (this.user.info.uid.equalsIgnoreCase(unwrapResult.info.uid)) {
                    this.callback.onResult(this.token, unwrapResult);
                    setResult(new UserAuthResult(unwrapResult));
                } else {
                    // The uid comparison ignores case, and on a mismatch no callback runs and the
                    // operation fails with status code 17024.
                    setFailure(new Status(17024, null, null, null));
                }
                return;
            }
            case 1: {
                AuthUser unwrapResult = ReviewManager.unwrapResult(this.app, this.response);
                this.callback.onResult(this.token, unwrapResult);
                setResult(new UserAuthResult(unwrapResult));
                return;
            }
            default: {
                AuthUser unwrapResult = ReviewManager.unwrapResult(this.app, this.response);
                this.callback.onResult(this.token, unwrapResult);
                setResult(new UserAuthResult(unwrapResult));
                return;
            }
        }
    }

    @Override
    public final void startOperation(TaskCompletionSource taskCompletionSource, AuthRestClient authRestClient) {
        switch (type) {
            case 0:
                // Every type installs the same TaskCallback (code 17) before sending anything, so
                // the response path can complete taskCompletionSource.
                this.taskCallback = new TaskCallback(17, this, taskCompletionSource);
                authRestClient.verifyPhoneCredential((PhoneCredential) this.credential, this.tenantId, this.callbacks);
                return;
            case 1:
                this.taskCallback = new TaskCallback(17, this, taskCompletionSource);
                authRestClient.verifyPhoneCredential((PhoneCredential) this.credential, this.tenantId, this.callbacks);
                return;
            default: {
                this.taskCallback = new TaskCallback(17, this, taskCompletionSource);
                EmailCredential emailCredential = (EmailCredential) this.credential;
                String str = emailCredential.email;
                String str2 = emailCredential.password;
                Checks.checkNotEmpty(str2);
                // Linking needs the signed-in user's access token, so this.user and its tokenInfo
                // must be set before startOperation runs for type 2.
                String accessToken = this.user.tokenInfo.getAccessToken();
                String identifier = this.user.getIdentifier();
                Checks.checkNotEmpty(str);
                Checks.checkNotEmpty(str2);
                Checks.checkNotEmpty(accessToken);
                Checks.checkNotNull(this.callbacks);
                // Callbacks are wrapped in a StructuredWriter with the client's logger and
                // attached to the request, and the response reaches the operation through them.
                StructuredWriter structuredWriter = new StructuredWriter(this.callbacks, AuthRestClient.LOGGER);
                ComponentHolder componentHolder = authRestClient.apiClient;
                Checks.checkNotEmpty(str);
                Checks.checkNotEmpty(str2);
                Checks.checkNotEmpty(accessToken);
                LinkEmailRequest request = new LinkEmailRequest();
                request.email = str;
                request.password = str2;
                request.identifier = identifier;
                request.tenantId = this.tenantId;
                request.callback = structuredWriter;
                Objects.requireNonNull(componentHolder);
                request.client = componentHolder;
                // The access token is passed beside the request, which already carries email,
                // password, user identifier and tenant id.
                componentHolder.requestToken(accessToken, request);
                return;
            }
        }
    }
}
