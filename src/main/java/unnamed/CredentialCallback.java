package unnamed;

import android.content.Context;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Answer of SignInActivity's Google credential request. The Google account signs in to Firebase,
 * its address, name and picture fill the pending user, and the screen may take that user over
 * (isUserValid). Otherwise the account signs in on the server in the background and the screen
 * gets the stored account (onSignedIn) or, with none, onSignInCanceled (ActivityCallback).
 * A failed or cancelled request hands the screen back (onResumeCleanup).
 * firstFlag: the reader asked for it, so a failure other than a cancel is shown; secondFlag: a
 * failure is logged to the analytics. The silent sign-in with known accounts sets neither.
 */
public final class CredentialCallback implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException>, OnCompleteListener<AuthResult> {
    public SignInActivity activity;
    public boolean firstFlag;
    public boolean secondFlag;

    @Override
    public final void onResult(GetCredentialResponse response) {
        SignInActivity activity = this.activity;
        try {
            Credential credential = response.getCredential();
            if (!(credential instanceof CustomCredential)
                    || !GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                onFailure(null);
                return;
            }
            GoogleIdTokenCredential google = GoogleIdTokenCredential.createFrom(credential.getData());
            activity.firebaseAuth = FirebaseAuth.getInstance();
            activity.firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(google.getIdToken(), null))
                    .addOnCompleteListener(activity, this);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @Override
    public final void onError(GetCredentialException exception) {
        onFailure(exception);
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        SignInActivity activity = this.activity;
        if (!task.isSuccessful()) {
            onFailure(task.getException());
            return;
        }
        FirebaseUser account = task.getResult().getUser();
        final User user = activity.pendingUser;
        user.setEmail(account.getEmail());
        user.setName(account.getDisplayName());
        user.setPhoto(account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
        if (activity.isUserValid(user)) {
            return;
        }
        final Context context = activity.getApplicationContext();
        BackgroundTasks.runInBackground(() -> {
            ServerApi.logUserIn(context, user);
            return User.loadCurrentUser(context);
        }, new ActivityCallback(activity, 0));
    }

    public final void onFailure(Exception exception) {
        SignInActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (this.secondFlag) {
            AnalyticsHelper.logEvent(activity, "login_error", "method", "google",
                    "type", exception == null ? "credential" : exception.getClass().getSimpleName());
        }
        if (this.firstFlag && !(exception instanceof GetCredentialCancellationException)) {
            Toaster.show(activity, R.string.status_error, false);
        }
        activity.onResumeCleanup();
    }
}
