package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.util.WeakHashMap;

/**
 * Follows account changes: a new stamp object for each change (lists compare it to reload the
 * signed-in user) and the open sheets that show the user's avatar, re-bound after a change.
 */
public abstract class AccountCleaner {

    /** The current account stamp; replaced on every sign-in or sign-out. */
    public static volatile Object UNSET_TAG = new Object();
    /** Open AvatarRefreshable views (weak keys), refreshed by InitTask kind 1. */
    public static final WeakHashMap tasks = new WeakHashMap();
    /** The theme mode the activities compare on resume. */
    public static volatile int themeMode = 0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The account changed: new stamp, and the open avatar views are refreshed on the main thread. */
    public static void clearAll() {
        UNSET_TAG = new Object();
        MAIN.post(new InitTask(1));
    }

    public static void register(AvatarRefreshable view) {
        synchronized (tasks) {
            tasks.put(view, Boolean.TRUE);
        }
    }

    public static void registerListener(AvatarRefreshable view) {
        register(view);
    }

    /** Shows the user's photo, or the default avatar without a user. */
    public static void loadAvatar(Context context, ImageView imageView, User user) {
        if (imageView == null) return;
        if (user == null) {
            imageView.setImageResource(R.drawable.ic_avatar_placeholder);
            return;
        }
        user.loadProfilePhoto(context, imageView, true);
    }

    public static void bindUser(Context context, ImageView imageView, User user) {
        loadAvatar(context, imageView, user);
    }
}
