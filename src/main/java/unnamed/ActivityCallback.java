package unnamed;

import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.CommentSignInActivity;
import com.example.hmo.bns.models.User;

/**
 * Result of a sign-in screen's background work, delivered on the main thread. Kind 5: the account
 * of CommentSignInActivity was saved on the server (Boolean result); the screen then completes the
 * sign-in, or shows that it failed and lets the user try again. Other kinds: a sign-in of
 * SignInActivity that gave a user (completed) or none (cancelled).
 */
public final class ActivityCallback implements BitmapCallback2 {
    public final SignInActivity activity;
    public final int kind;

    public ActivityCallback(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        switch (this.kind) {
            case 5: {
                CommentSignInActivity activity = (CommentSignInActivity) this.activity;
                activity.setLoading(false);
                if (activity.isFinishing()) {
                    return;
                }
                if (Boolean.TRUE.equals(result)) {
                    activity.onSignedIn(activity.currentUser3);
                } else {
                    activity.errorText.setText(R.string.status_error);
                    activity.errorText.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                SignInActivity activity = this.activity;
                if (result instanceof User) {
                    activity.onSignedIn((User) result);
                } else {
                    activity.onSignInCanceled();
                }
            }
        }
    }
}
