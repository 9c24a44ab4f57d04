package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.Feature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Helpers the reels, push and ad code share: the reels requests, the daily push budget and the
 * per-push flags of the thread handling a push, placing an ad view in its container.
 */
public abstract class NativeAdHelper {

    /** Reels requests go to this script. */
    public static final String REELS_URL = "https://read.newsreader.example/data/gen03/v16/reels.php";
    /** The identity credentials feature of the credential requests. */
    public static final Feature feature = new Feature("auth_api_credentials_get_credential", 1L);

    /** The thread handling the current push, and whether its next notification is silent. */
    public static volatile Thread pushThread;
    public static volatile boolean silenceNext;
    public static volatile boolean deferred;
    /** The thread whose push ran out of budget (tryConsume), and that it did. */
    public static volatile Thread mainThread;
    public static volatile boolean mainThreadReady;

    private static final int DAILY_PUSHES = 12;
    private static final int DAILY_REEL_PUSHES = 2;

    // ---- reels requests ---------------------------------------------------------------------

    /** The parameters every reels request carries: the user (no "token" for a guest), edition, country and device. */
    public static JSONObject buildParams(Context context) {
        JSONObject body = ServerApi.baseRequest(context);
        if (body.optString("token").isEmpty()) body.remove("token");
        try {
            body.put("device", DeviceInfo2.getDeviceId(context));
            body.put("pkg", context.getPackageName());
        } catch (Exception ignored) {
        }
        return body;
    }

    public static JSONObject baseParams(Context context) {
        return buildParams(context);
    }

    public static JSONObject buildRequest(Context context) {
        return buildParams(context);
    }

    /**
     * A page of reels: mode "saved", "search", "rail" or "" (the feed), a query, the cursor after
     * which to continue, how many, the reels already shown (their ids are skipped), a reel to answer
     * and whether the user is a guest. Answers {"enabled":bool,"reels":[ReelItem json],"cursor"}.
     */
    public static JSONObject request(Context context, String mode, String query, String cursor, int limit, ArrayList shown, int replyTo, boolean guest) {
        try {
            JSONObject body = buildParams(context);
            body.put("action", "feed");
            body.put("mode", mode == null ? "" : mode);
            body.put("q", query == null ? "" : query);
            body.put("cursor", cursor == null ? "" : cursor);
            body.put("limit", limit);
            JSONArray seen = new JSONArray();
            if (shown != null) {
                for (Object item : shown) {
                    if (item instanceof ReelItem) seen.put(((ReelItem) item).id);
                }
            }
            body.put("seen", seen);
            body.put("reply_to", replyTo);
            body.put("guest", guest ? 1 : 0);
            String answer = ServerApi.postServerData(REELS_URL, body, Boolean.TRUE, 15);
            if (answer != null && answer.trim().startsWith("{")) return new JSONObject(answer.trim());
        } catch (IOException | JSONException ignored) {
        }
        return null;
    }

    public static JSONObject fetch(Context context, String mode, String query, String cursor, int limit, ArrayList shown, int replyTo, boolean guest) {
        return request(context, mode, query, cursor, limit, shown, replyTo, guest);
    }

    public static JSONObject fetchJson(Context context, String mode, String query, String cursor, int limit, ArrayList shown, int replyTo, boolean guest) {
        return request(context, mode, query, cursor, limit, shown, replyTo, guest);
    }

    // ---- push budget ------------------------------------------------------------------------

    private static boolean consume(Context context, String bucket, int daily) {
        SharedPreferences prefs = context.getSharedPreferences("bn_push_budget", Context.MODE_PRIVATE);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        String key = bucket + "_" + day;
        int used = prefs.getInt(key, 0);
        if (used >= daily) return false;
        SharedPreferences.Editor editor = prefs.edit();
        // Earlier days' counts go; today's counts of the other buckets stay.
        for (String old : prefs.getAll().keySet()) if (!old.endsWith("_" + day)) editor.remove(old);
        editor.putInt(key, used + 1).apply();
        return true;
    }

    /**
     * A reel, debate, story, social or weather push shows while today's budget of its own kind
     * (the reel type, else its "thisis" code) lasts.
     */
    public static boolean allow(Context context, Map data) {
        Object kind = "reel".equals(data.get("type")) ? "reel" : data.get("thisis");
        return consume(context, "x" + kind, DAILY_REEL_PUSHES);
    }

    /**
     * Takes one push from today's budget of the bucket; when it is spent, the thread handling this
     * push is marked so that its filter answers "lim".
     */
    public static boolean tryConsume(Context context, String bucket, Map data) {
        boolean allowed = consume(context, bucket, DAILY_PUSHES);
        if (!allowed) {
            mainThread = Thread.currentThread();
            mainThreadReady = true;
        }
        return allowed;
    }

    /** The label of a push record: its title, else its source name. */
    public static String buildLabel(Map data) {
        Object title = data.get("title");
        if (title != null && !String.valueOf(title).trim().isEmpty()) return String.valueOf(title).trim();
        Object source = data.get("source");
        return source == null ? "" : String.valueOf(source).trim();
    }

    // ---- ad views ---------------------------------------------------------------------------

    /** A menu row whose ad slot holds no ad resource. */
    public static boolean isInvalid(Object adData) {
        return adData instanceof Integer && ((Integer) adData) <= 0;
    }

    public static void attach(android.app.Dialog dialog, android.app.DialogFragment fragment) {
        PopupUtils.bindDialog(dialog, fragment);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** Puts the ad view, alone, in the container and shows it. */
    public static void showInContainer(ViewGroup container, View adView, Object ad) {
        container.removeAllViews();
        detach(adView);
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /** Puts the wrapper (which holds the ad view) alone in the container. */
    public static void attachAd(ViewGroup container, ViewGroup wrapper, View adView) {
        container.removeAllViews();
        detach(wrapper);
        container.addView(wrapper);
        container.setVisibility(View.VISIBLE);
    }

    /** Puts the bound ad layout alone in the banner. */
    public static void addToContainer(ViewGroup banner, View bound, View adView) {
        banner.removeAllViews();
        detach(bound);
        banner.addView(bound);
        banner.setVisibility(View.VISIBLE);
    }

    // ---- misc -------------------------------------------------------------------------------

    public static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
