package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.hmo.bns.bnsingup.CommentSignInActivity;

/**
 * Sign-in gate of guest actions on reels: remembers actions sent, and sends a guest whose action
 * needs an account to sign in, running the retry when the screen comes back.
 */
public final class LoginGate {
    public static Runnable pendingRetry;

    public static void onActionSent(Context context, String key) {
        Prefs.get(context).edit().putLong("sent_" + key, System.currentTimeMillis()).apply();
    }

    public static void requireLogin(Activity activity, String source, String key, Runnable retry) {
        pendingRetry = retry;
        Intent intent = new Intent(activity, CommentSignInActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }
}
