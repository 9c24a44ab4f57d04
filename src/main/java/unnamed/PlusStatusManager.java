/*
 * Tracks a paid Plus subscription in the bn_plus SharedPreferences file. Keys there include plus
 * and until (expiry in seconds), checked (last status time in milliseconds), the saved purchase as
 * token, order and base, plus unsent, pending and deco. verifyPurchase saves the purchase before
 * calling the server and marks it unsent on failure. refreshStatus later resends that purchase, or
 * else queries status, and both paths write through applyStatus. A change in active state posts
 * InitTask(19) to the main thread, while setPending notifies the registered Runnables.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlusStatusManager {
    public static final String badgeNames[] = {"crown", "laurel", "star", "ring", "shield", "flame"};
    /**
     * Having a single worker means decoration tasks run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds Runnables; copy-on-write lets listeners be added or removed while notifyListeners
     * iterates.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static long lastSyncTime = 0;

    /**
     * The account token is sent under both acct and email, even when it is empty.
     */
    public static JSONObject buildAccountJson(Context context) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("device", DeviceInfo2.getDeviceId(context));
        String account = getAccountToken(context);
        data.put("acct", account);
        data.put("email", account);
        data.put("pkg", context.getPackageName());
        data.put("vc", 130083);
        data.put("product", "plus");
        return data;
    }

    /**
     * Unlike buildAccountJson, this omits token entirely when no account is signed in.
     */
    public static JSONObject buildRequestJson(Context context) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("device", DeviceInfo2.getDeviceId(context));
        String account = getAccountToken(context);
        if (!account.isEmpty()) {
            data.put("token", account);
        }
        data.put("pkg", context.getPackageName());
        data.put("vc", 130083);
        return data;
    }

    /**
     * until is stored in seconds, so it is scaled to milliseconds; an until of 1000 expires at
     * 1,000,000 ms. A null context or any preferences failure reads as inactive.
     */
    public static boolean isPlusActive(Context context) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences prefs = getPrefs(context);
            boolean isPlus = prefs.getInt("plus", 0) == 1;
            long untilSeconds = prefs.getLong("until", 0);
            if (isPlus && untilSeconds * 1000 > System.currentTimeMillis()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getDecoration(Context context) {
        try {
            return getPrefs(context).getString("deco", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Appends " +" to the app name, falling back to a fixed name when the resource lookup fails or
     * is blank.
     */
    public static String getPlusTitle(Context context) {
        String baseName = "";
        try {
            baseName = context.getString(R.string.app_name).trim();
        } catch (Exception ignored) {
        }
        if (baseName.isEmpty()) {
            baseName = "Breaking News";
        }
        return baseName + " +";
    }

    /**
     * Server calls run on the calling thread.
     */
    public static void refreshStatus(Context context, boolean force) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = getPrefs(appContext);
        long now = System.currentTimeMillis();
        // Checked at most every six hours unless forced
        if (!force && now - prefs.getLong("checked", 0) < 21600000) {
            return;
        }
        // A purchase whose verification failed earlier is resent first. On success applyStatus has
        // already refreshed the state, so the status query is skipped; on failure the code falls
        // through to it.
        if (prefs.getBoolean("unsent", false) && !prefs.getString("token", "").isEmpty() && verifyPurchase(appContext, prefs.getString("token", ""), prefs.getString("order", ""), prefs.getString("base", ""), true) != null) {
            return;
        }
        try {
            JSONObject request = buildAccountJson(appContext);
            request.put("token", prefs.getString("token", ""));
            String raw = ServerApi.postServerData("https://server.example/data/gen03/v16/plus_status.php", request, true, 10);
            JSONObject response = new JSONObject(raw);
            // Any reply other than ok=1 leaves stored state, including checked, unchanged.
            if (response.optInt("ok") == 1) {
                applyStatus(appContext, response);
            }
        } catch (Exception e) {
        }
    }

    /**
     * wasActive is read before writing, so activation and expiry both trigger the main-thread
     * task. Missing fields default to plus=0 and until=0, which reads as inactive.
     */
    public static void applyStatus(Context context, JSONObject response) {
        SharedPreferences prefs = getPrefs(context);
        boolean wasActive = isPlusActive(context);
        prefs.edit().putInt("plus", response.optInt("plus", 0)).putLong("until", response.optLong("until", 0)).putString("product", response.optString("product", "plus")).putLong("checked", System.currentTimeMillis()).apply();
        if (response.optInt("plus", 0) == 1) {
            // pending is cleared only when the server reports an active subscription.
            prefs.edit().putBoolean("pending", false).apply();
        }
        if (wasActive != isPlusActive(context)) {
            mainHandler.post(new InitTask(19));
        }
    }

    /**
     * The purchase is saved before the call so refreshStatus can resend it if this attempt fails.
     * Returns the server reply on ok=1, otherwise null.
     */
    public static JSONObject verifyPurchase(Context context, String accountToken, String orderId, String purchaseToken, boolean restore) {
        Context appContext = context.getApplicationContext();
        getPrefs(appContext).edit().putString("token", accountToken).putString("order", orderId != null ? orderId : "").putString("base", purchaseToken != null ? purchaseToken : "").apply();
        try {
            JSONObject request = buildAccountJson(appContext);
            request.put("token", accountToken);
            request.put("order", orderId != null ? orderId : "");
            request.put("base", purchaseToken != null ? purchaseToken : "");
            request.put("restore", restore ? 1 : 0);
            request.put("state", 1);
            String raw = ServerApi.postServerData("https://server.example/data/gen03/v16/plus_verify.php", request, true, 15);
            JSONObject response = new JSONObject(raw);
            if (response.optInt("ok") != 1) {
                // A non-ok reply is routed into the same catch as a network failure.
                throw new Exception("plus_verify " + response.optString("err"));
            }
            applyStatus(appContext, response);
            getPrefs(appContext).edit().putBoolean("unsent", false).apply();
            return response;
        } catch (Exception e) {
            SharedPreferences prefs = getPrefs(appContext);
            long now = System.currentTimeMillis() / 1000;
            // A failed new purchase check grants three days of Plus until it can be resent
            if (restore || prefs.getLong("until", 0) >= now + 259200) {
                prefs.edit().putBoolean("unsent", true).apply();
            } else {
                prefs.edit().putInt("plus", 1).putLong("until", now + 259200).putBoolean("unsent", true).apply();
                mainHandler.post(new InitTask(19));
            }
            return null;
        }
    }

    /**
     * An empty deco is sent to the task as "none" but stored as "". The local value is written
     * before the task runs, and a null deco throws NullPointerException.
     */
    public static void setDecoration(Context context, String deco, SessionListener listener) {
        Context appContext = context.getApplicationContext();
        String cleanDeco = deco.isEmpty() ? "none" : deco;
        String oldDeco = getDecoration(appContext);
        getPrefs(appContext).edit().putString("deco", "none".equals(cleanDeco) ? "" : cleanDeco).putBoolean("deco_set", true).apply();
        executor.execute(new MultiTask(appContext, cleanDeco, oldDeco, listener, 5));
    }

    public static void setPending(Context context, boolean value) {
        try {
            SharedPreferences prefs = getPrefs(context);
            // An unchanged value returns early, so listeners fire only on a real change.
            if (prefs.getBoolean("pending", false) == value) {
                return;
            }
            context.getApplicationContext().getSharedPreferences("bn_plus", 0).edit().putBoolean("pending", value).apply();
            notifyListeners();
        } catch (Exception ignored) {
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("bn_plus", 0);
    }

    /**
     * The signed-in user's private key serves as the account token; this returns "" when there is
     * no user or loading fails.
     */
    public static String getAccountToken(Context context) {
        try {
            User user = User.loadCurrentUser(context);
            if (user != null && user.getPrivatekey() != null) {
                return user.getPrivatekey();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns the 64-character lowercase hex SHA-256 of "acct:" plus the token, or of "install:"
     * plus the device id when no account exists. Returns "" on failure.
     */
    public static String hashAccountId(Context context) {
        try {
            String account = getAccountToken(context);
            String key = account.isEmpty() ? "install:" + DeviceInfo2.getDeviceId(context) : "acct:" + account;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                // A negative byte such as -1 prints as ff, so every byte gives exactly two
                // characters.
                out.append(String.format(Locale.ROOT, "%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs on the caller's thread; an exception in one listener does not stop the rest.
     */
    public static void notifyListeners() {
        for (Runnable listener : (CopyOnWriteArrayList<Runnable>) listeners) {
            try {
                listener.run();
            } catch (Exception ignored) {
            }
        }
    }
}
