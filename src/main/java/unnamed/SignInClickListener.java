/*
 * Dispatches taps on the comment sign-in screen by kind to CommentSignInActivity, recording which
 * provider was chosen before starting it. Both provider kinds are ignored while the activity's
 * loading flag is set, so a second tap during a running sign-in starts nothing.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.bnsingup.CommentSignInActivity;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;

/**
 * Buttons of the comment sign-in screen: 0 starts the Google sign-in again, 1 signs in with
 * Facebook, 2 (the name form) sends the chosen display name.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final CommentSignInActivity activity;
    public final int kind;

    public SignInClickListener(CommentSignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CommentSignInActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (activity.loading) return;
                // The provider name is kept in the shared static field and also logged as the
                // comment_signin_method event with a method parameter.
                AnalyticsHelper.lastSessionNote = "google";
                AnalyticsHelper.logEvent(activity, "comment_signin_method", "method", "google");
                activity.googleSignIn(view);
                return;
            case 1:
                if (activity.loading) return;
                AnalyticsHelper.lastSessionNote = "facebook";
                AnalyticsHelper.logEvent(activity, "comment_signin_method", "method", "facebook");
                // The result comes back through SignInActivity.onActivityResult.
                activity.facebookCallback = CallbackManager.Factory.create();
                // Only the public_profile and email read permissions are requested.
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
                return;
            default:
                // Every kind other than 0 and 1 submits the name, without checking the loading
                // flag.
                activity.submitName();
        }
    }
}
