package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.example.hmo.bns.bnsingup.CommentSignInActivity;
import com.example.hmo.bns.models.User;

import org.json.JSONObject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Commenting while signed out: the comment waits (its text kept as a draft) while
 * CommentSignInActivity runs; once the asking screen is back with a signed-in user, the waiting
 * action runs (ActivityLifecycleDispatcher kind 3). Guests with a nickname comment right away.
 * Also the small-order points and the constant-time swap of the X25519 key agreement, and the
 * live widget's feed refresh and tracking.
 */
public abstract class DelayedRunner {

    /** The comment text waiting for the sign-in. */
    public static volatile Object pendingResult;
    /** The draft key of the waiting comment. */
    public static volatile String pendingKey;
    /** Runs when the user signed in and the asking screen is back. */
    public static volatile Runnable pendingTask;
    public static volatile Runnable callback;
    public static volatile boolean signedIn;
    /** Whether a comment waits for the sign-in. */
    public static volatile boolean active;
    public static volatile Reference activityRef;
    public static volatile Reference trackedActivity;

    private static final String DRAFTS = "bn_comment_drafts";

    // ---- signing in to comment --------------------------------------------------------------

    /**
     * Whether the comment may go out as a guest now. Otherwise the user is sent to sign in and
     * {@code onSignedIn} runs when they are back signed in.
     */
    public static boolean checkGuest(Activity activity, String text, String key, Runnable onSignedIn) {
        if (GuestCommentHelper.isGuestEnabled(activity) && !GuestCommentHelper.getPrefs(activity).getString("nick", "").isEmpty()) {
            return true;
        }
        execute(activity, text, key, onSignedIn);
        return false;
    }

    public static void promptGuest(Activity activity, String text, String key, Runnable onSignedIn) {
        execute(activity, text, key, onSignedIn);
    }

    public static void submit(Activity activity, String text, String key, Runnable onSignedIn) {
        execute(activity, text, key, onSignedIn);
    }

    /** Whether the comment may be sent now (a signed-in user or a named guest); otherwise asks to sign in. */
    public static boolean confirmSend(Activity activity, String text, String key, Runnable onSignedIn) {
        if (User.loadCurrentUser(activity) != null) return true;
        return checkGuest(activity, text, key, onSignedIn);
    }

    /** Keeps the comment as a draft, remembers the screen and the action, and opens the sign-in. */
    public static void execute(Activity activity, String text, String key, Runnable onSignedIn) {
        if (activity == null) return;
        if (key != null && text != null && !text.trim().isEmpty()) {
            activity.getSharedPreferences(DRAFTS, Context.MODE_PRIVATE).edit().putString(key, text).apply();
        }
        pendingResult = text;
        pendingKey = key;
        pendingTask = onSignedIn;
        callback = onSignedIn;
        signedIn = false;
        activityRef = new WeakReference<>(activity);
        trackedActivity = activityRef;
        active = true;
        activity.startActivity(new Intent(activity, CommentSignInActivity.class));
    }

    /** The draft kept for a key ("" without one); it is used up. */
    public static String loadDraft(Context context, String key) {
        SharedPreferences drafts = context.getSharedPreferences(DRAFTS, Context.MODE_PRIVATE);
        String draft = drafts.getString(key, "");
        if (!draft.isEmpty()) drafts.edit().remove(key).apply();
        return draft;
    }

    /** The sign-in ended without a user: the waiting text stays as the draft of its key. */
    public static void notifyResult(Context context, Object result) {
        String key = pendingKey;
        if (key != null && result instanceof String && !((String) result).trim().isEmpty()) {
            context.getSharedPreferences(DRAFTS, Context.MODE_PRIVATE).edit().putString(key, (String) result).apply();
        }
    }

    /** Forgets the waiting comment and its screen (the action itself is cleared by the callers). */
    public static void reset() {
        active = false;
        signedIn = false;
        pendingResult = null;
        pendingKey = null;
        activityRef = null;
        trackedActivity = null;
    }

    /** Runs a task left waiting on the main thread. */
    public static void schedule(Context context, Runnable task) {
        if (task != null) new Handler(Looper.getMainLooper()).post(task);
    }

    // ---- Glide's attached-view checks -------------------------------------------------------

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static <T> T checkState(T value, String message) {
        return checkNotNull(value, message);
    }

    // ---- live widget ------------------------------------------------------------------------

    /** Fetches the live feed of the chosen country and edition and keeps it for the widget. */
    public static void refreshLive(Context context) {
        try {
            JSONObject body = ServerApi.baseRequest(context);
            body.put("scope", LiveNotifier.getScopeKey(context));
            JSONObject feed = ServerApi.requestApi(context, "liveFeed.php", body, false);
            if (feed.optJSONArray("live") != null) {
                LiveCache.save(context, feed);
            }
        } catch (Exception ignored) {
        }
    }

    /** Reports a tap on a live notification or widget row; false when it did not go through. */
    public static boolean sendTrackingEvent(int notificationId, Context context, String action, String liveId) {
        try {
            JSONObject body = ServerApi.baseRequest(context);
            body.put("nid", notificationId);
            body.put("act", action == null ? "" : action);
            body.put("lid", liveId == null ? "" : liveId);
            return ServerApi.requestApi(context, "liveTrack.php", body, false).optInt("ok") == 1;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- X25519 -----------------------------------------------------------------------------

    /** The public keys of small order, which a key agreement must refuse. */
    public static final byte[][] BANNED_KEYS = {
            new byte[32],
            {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {(byte) 0xe0, (byte) 0xeb, 0x7a, 0x7c, 0x3b, 0x41, (byte) 0xb8, (byte) 0xae, 0x16, 0x56, (byte) 0xe3, (byte) 0xfa,
                    (byte) 0xf1, (byte) 0x9f, (byte) 0xc4, 0x6a, (byte) 0xda, 0x09, (byte) 0x8d, (byte) 0xeb, (byte) 0x9c, 0x32,
                    (byte) 0xb1, (byte) 0xfd, (byte) 0x86, 0x62, 0x05, 0x16, 0x5f, 0x49, (byte) 0xb8, 0x00},
            {0x5f, (byte) 0x9c, (byte) 0x95, (byte) 0xbc, (byte) 0xa3, 0x50, (byte) 0x8c, 0x24, (byte) 0xb1, (byte) 0xd0, (byte) 0xb1,
                    0x55, (byte) 0x9c, (byte) 0x83, (byte) 0xef, 0x5b, 0x04, 0x44, 0x5c, (byte) 0xc4, 0x58, 0x1c, (byte) 0x8e,
                    (byte) 0x86, (byte) 0xd8, 0x22, 0x4e, (byte) 0xdd, (byte) 0xd0, (byte) 0x9f, 0x11, 0x57},
            ffPoint((byte) 0xec),
            ffPoint((byte) 0xed),
            ffPoint((byte) 0xee),
    };

    /** first, then thirty 0xff and a final 0x7f (p - 1, p and p + 1 for 0xec, 0xed, 0xee). */
    private static byte[] ffPoint(byte first) {
        byte[] point = new byte[32];
        point[0] = first;
        for (int i = 1; i < 31; i++) point[i] = (byte) 0xff;
        point[31] = 0x7f;
        return point;
    }

    /** Swaps the first ten limbs of a and b when swap is 1, leaves them when 0, in constant time. */
    public static void conditionalSwap(long[] a, long[] b, int swap) {
        long mask = -(long) swap;
        for (int i = 0; i < 10; i++) {
            long x = mask & (a[i] ^ b[i]);
            a[i] ^= x;
            b[i] ^= x;
        }
    }
}
