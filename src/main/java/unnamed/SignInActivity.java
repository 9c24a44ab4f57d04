/*
 * Serves as a base activity for sign-in screens, with subclasses overriding hooks such as
 * onPhotoUri, onImageUri, onSignInCanceled and isUserValid. onActivityResult first forwards
 * results to the Facebook callback and then sends known request codes to those hooks. Google
 * sign-in builds a Credential Manager request in googleSignIn, sends it from signInWithCredential,
 * and gets the answer in a CredentialCallback on the main thread. Phone sign-in logs a tracking
 * event and opens a sign-up fragment. Most steps swallow exceptions, so one failure does not stop
 * the steps after it.
 */
package unnamed;

import com.example.hmo.bns.R;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.hmo.bns.bnsingup.SignUpPhoneFragment;
import com.example.hmo.bns.models.User;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public abstract class SignInActivity extends ThemedActivity
{
    /**
     * Assigned in signOutUser; credentialManager is created lazily the first time
     * signInWithCredential runs and reused after that.
     */
    public FirebaseAuth firebaseAuth;
    public CredentialManager credentialManager;
    /**
     * Can be null; the forwarding call below is wrapped in try so a missing callback does not stop
     * the request-code dispatch.
     */
    public com.facebook.CallbackManager facebookCallback;
    /**
     * Created once for each activity and never replaced, while pendingUser can be reassigned.
     */
    public final User currentUser;
    public User pendingUser;
    
    public SignInActivity() {
        this.currentUser = new User();
        this.pendingUser = new User();
        new ArrayList();
        new ActivityCallback(this, 0);
    }
    
    public final void finishIfNotFinishing() {
        try {
            if (!this.isFinishing()) {
                // The resulting NullPointerException is swallowed below.
                throw null;
            }
        }
        catch (final Exception ex) {}
    }
    
    public void onImageUri(final Uri uri) {
    }
    
    public boolean isUserValid(final User user) {
        return false;
    }
    
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        // Runs super first, then the Facebook callback, then the request codes. Each code is
        // checked in its own if, and a null intent for code 1 or 2001 throws in getData, which is
        // caught and printed.
        super.onActivityResult(n, n2, intent);
        try {
            this.facebookCallback.onActivityResult(n, n2, intent);
        }
        catch (final Exception ex) {}
        try {
            if (n == 1) {
                this.onPhotoUri(intent.getData());
            }
            if (n == 1001) {
                this.onSignInCanceled();
            }
            if (n == 2001) {
                this.onImageUri(intent.getData());
            }
        }
        catch (final Exception ex2) {
            ex2.printStackTrace();
        }
    }
    
    public void onSignedIn(final User user) {
        try {
            // Always falls through to the handler below.
            throw null;
        }
        catch (final Exception ex) {
            try {
                final Context applicationContext = this.getApplicationContext().getApplicationContext();
                // An empty string is used as the default, so a missing "gkey" skips the
                // StartupTask; when the key is present the task runs on a new thread with mode 11.
                if (!PreferenceStore.getPreferences(applicationContext).getString("gkey", "").isEmpty()) {
                    new Thread(new StartupTask(applicationContext, 11)).start();
                }
            }
            catch (final Exception ex2) {}
        }
    }
    
    public void onSignInCanceled() {
    }
    
    public void onPhotoUri(final Uri uri) {
    }
    
    public void signOutUser() {
        try {
            // Always falls through to the handler below.
            throw null;
        }
        catch (final Exception ex) {
            try {
                // Marks the current user, refreshes FirebaseAuth, and then starts Google sign-in
                // again; googleSignIn does not use its view argument.
                this.currentUser.markVerified();
                this.firebaseAuth = FirebaseAuth.getInstance();
                this.googleSignIn((View)null);
            }
            catch (final Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
    
    public void googleSignIn(final View view) {
        try {
            if (!this.isFinishing()) {
                // The resulting NullPointerException is swallowed below.
                throw null;
            }
        }
        catch (final Exception ex) {}
        final String string = this.getString(R.string.default_web_client_id);
        // Throws NullPointerException if the resource lookup returns null; an empty id is reported
        // and no request is sent.
        string.getClass();
        if (string.length() > 0) {
            // Passing false for filterByAuthorizedAccounts offers every Google account on the
            // device, not only those already authorised for this app; both flags are passed as
            // true.
            this.signInWithCredential(new GetGoogleIdOption.Builder().setServerClientId(string).setFilterByAuthorizedAccounts(false).build(), true, true);
            return;
        }
        Logger2.reportError("serverClientId should not be empty");
    }
    
    public void phoneNumberSignIn(final View view) {
        // Logs event 12 only while hasTrackingSignUp(12) is false. A screen named "Login" would
        // log "Login_click_continue_with_phone".
        if (!AppDatabase.hasTrackingSignUp(12)) {
            LocaleUtils2.trackEvent(12, LocaleUtils2.getScreenName(this) + "_click_continue_with_phone");
        }
        // Hides the keyboard before the dialog opens; with a null view the exception is swallowed
        // and the fragment is still shown.
        try {
            ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch (final Exception ex) {}
        new SignUpPhoneFragment().show(this.getFragmentManager(), "");
    }
    
    public void onResumeCleanup() {
    }
    
    public final void signInWithCredential(final CredentialOption baseAuthOptions, final boolean firstFlag, final boolean secondFlag) {
        try {
            if (this.credentialManager == null) {
                this.credentialManager = CredentialManager.create(this);
            }
            final ArrayList options = new ArrayList();
            options.add(baseAuthOptions);
            // Wraps the single option into an immutable list for the request.
            final GetCredentialRequest request = new GetCredentialRequest(CollectionsKt.toList(options));
            final CredentialManager credentialManager = this.credentialManager;
            Executor executor;
            // Both branches run on the main thread: API 28 and above uses the main executor, and
            // older versions wrap a Handler on the main looper, so the callback can touch views.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = ContextCompat.getMainExecutor(this);
            }
            else {
                final Handler handler = new Handler(this.getMainLooper());
                executor = ExecutorCompat.create(handler);
            }
            // The callback's fields are set before the request starts, and both flags are passed
            // on unchanged.
            final CredentialCallback callback = new CredentialCallback();
            callback.activity = this;
            callback.firstFlag = firstFlag;
            callback.secondFlag = secondFlag;
            // A null cancellation signal means this request cannot be cancelled from here.
            credentialManager.getCredentialAsync(this, request, null, executor, callback);
        }
        catch (final Exception ex) {
            // Any setup failure, including creating the CredentialManager, calls
            // finishIfNotFinishing and then prints the stack trace.
            this.finishIfNotFinishing();
            ex.printStackTrace();
        }
    }
}
