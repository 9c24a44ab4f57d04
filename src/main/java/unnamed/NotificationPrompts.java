package unnamed;

import com.example.hmo.bns.R;
import com.google.android.gms.common.Feature;
import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

/**
 * Static helpers for notification prompts, kept in the default SharedPreferences, plus a UTF-8
 * codec selected by mode.
 */
public final class NotificationPrompts {
    private static final String DEFAULT_DEVICE_ID = "emulator";

    private static final int CREDENTIAL_CACHE_SIZE = 8;

    public final int mode;

    public NotificationPrompts(int mode) {
        this.mode = mode;
    }

    /* Bumps ap_visits once per gap period (ask_visit_gap_min, default 30 min). */
    public static void recordVisit(Activity a) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        long now = System.currentTimeMillis();
        int visits = sp.getInt("ap_visits", 0);
        // The first visit always counts. Later ones count only after the gap, in minutes; the
        // default 30 is 1,800,000 ms. ap_away_at moves only when a visit counts, so the gap is
        // measured from the last counted visit.
        if (visits == 0 || now - sp.getLong("ap_away_at", 0L) > getIntConfig(a, 30, "ask_visit_gap_min") * 60000L) {
            sp.edit().putInt("ap_visits", visits + 1).putLong("ap_away_at", now).apply();
        }
    }

    public static boolean shouldRequestPermission(Context context) {
        try {
            // Below API 33 there is nothing to request, so the answer is always false.
            if (Build.VERSION.SDK_INT < 33) {
                return false;
            }
            if (DialogUtils.isSuppressed(context)) {
                return false;
            }
            OkHttpClient client = LocaleUtils2.httpClient; // Get the OkHttpClient instance
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context); // Get shared preferences
            long lastRequestTime = prefs.getLong("Notification_LastPermissionRequestTime", 0); // Get the last request time
            // 1,296,000,000 ms is 15 × 86,400,000. A missing timestamp reads as 0, so an app that
            // has never asked gets true.
            boolean shouldRequest = (System.currentTimeMillis() - lastRequestTime < 1296000000L); // 15 days in milliseconds
            return !shouldRequest; // Return true if not requested recently
        } catch (Exception e) {}
        // Any failure counts as "do not request".
        return false;
    }

    /** Days since the app was first installed; -1 on failure. */
    public static long getDaysSinceInstall(Context c) {
        try {
            long firstInstall = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).firstInstallTime;
            // Integer division floors the result, so 36 hours counts as 1 day. A clock set before
            // the install time gives 0.
            return Math.max(0, (System.currentTimeMillis() - firstInstall) / 86400000L);
        } catch (Exception e) {
            // logNotifEvent passes this -1 straight into install_day.
            return -1;
        }
    }

    /** Whether the activity is an ad screen, judged by its class name. */
    public static boolean isAdActivity(Activity activity) {
        String cls = activity.getClass().getName();
        // The app's own package is excluded before any ad keyword is checked.
        if (cls.startsWith("com.example.hmo.bns")) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device locale, for example the Turkish
        // dotless i.
        String c = cls.toLowerCase(Locale.ROOT);
        return c.contains(".ads.")
                || c.endsWith("adactivity")
                // Third-party ad networks
                || c.contains("audiencenetwork") || c.contains("interstitial")
                || c.contains("applovin") || c.contains("vungle") || c.contains("unity3d")
                || c.contains("ironsource") || c.contains("mbridge") || c.contains("bytedance")
                || c.contains("pangle") || c.contains("inmobi") || c.contains("chartboost")
                || c.contains("liftoff");
    }

    /* Analytics event with per-event params. */
    public static void logNotifEvent(Context ctx, String name,
                                     String trigger, String answer) {

        // Only the application context reaches the background thread.
        final Context app = ctx.getApplicationContext();
        final Bundle p = new Bundle();
        // A null trigger is sent as "". A null answer is left out.
        p.putString("trigger", trigger == null ? "" : trigger);
        if (answer != null) {
            p.putString("answer", answer);
        }
        p.putLong("install_day", getDaysSinceInstall(ctx));
        p.putLong("visit", getVisitCount(ctx));
        p.putLong("sdk", Build.VERSION.SDK_INT);

        // Fire and forget on a background thread
        new Thread(new EventRunnable(app, name, p, 0)).start();
    }

    /** Whether the given tier may show in the current visit. */
    public static boolean canShowForOwner(Context c, int myTier) {
        try {
            // Makes sure ap_res belongs to the current visit before it is read.
            updateResolution(c);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            int visits = getVisitCount(c);
            // An owner recorded for an earlier visit is ignored, because ownership lasts only for
            // the visit in which it was taken.
            int owner = sp.getInt("ap_owner_visit", -1) == visits ? sp.getInt("ap_owner", 0) : 0;
            if (owner != 0) {
                return owner == myTier;
            }
            int res = sp.getInt("ap_res", 0);
            // A res of 0 lets every tier through. Otherwise only tiers up to res pass: res 1
            // allows tier 1, and res 2 allows tiers 1 and 2.
            return res == 0 || myTier <= res;
        } catch (Exception e) {
            // Any failure lets the prompt show.
            return true;
        }
    }

    /** Text for the soft dialog body: day_min, day_max from RemoteConfig */
    public static String getNotifDaysText(Activity a) {
        try {
            return a.getString(R.string.notif_days_text,
                    getIntConfig(a, 2, "notif_day_min"),
                    getIntConfig(a, 3, "notif_day_max"));
        } catch (Exception e) {
            return "";
        }
    }

    /** Computes and saves the highest allowed tier once per visit. */
    public static void updateResolution(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        int visits = getVisitCount(c);
        // ap_res is computed at most once per visit count. Later calls in the same visit keep the
        // stored value even if the inputs change.
        if (sp.getInt("ap_res_visit", -1) == visits) {
            return;                                // Already computed
        }
        int res;
        // The default of 1 means the soft path is on unless the config says otherwise.
        if (getIntConfig(c, 1, "notif_soft_on") == 1) {
            // Soft on
            res = isFirstSystemAsk(c) || AppHelpers.shouldShowSoftPrompt(c) ? 1 : (DialogUtils.isPermissionGranted(c) ? 2 : 0);
        } else {
            // Soft off
            boolean maySoft = shouldRequestPermission(c) || DialogUtils.isPromptBlocked(c);
            // Both paths store 1 when a soft prompt may show, 2 when the system permission is
            // held, and 0 otherwise.
            res = maySoft ? 1 : (DialogUtils.isPermissionGranted(c) ? 2 : 0);
        }
        sp.edit().putInt("ap_res_visit", visits).putInt("ap_res", res).apply();
    }

    /** Whether ap_push_visit matches the current visit. */
    public static boolean hasPushedThisVisit(Context c) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            // The -1 default can never match, because getVisitCount returns at least 1.
            return sp.getInt("ap_push_visit", -1) == getVisitCount(c);
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether a refusal or a system permission request has been recorded. */
    public static boolean hasRefusedPermission(Context c) {
        try {
            if (DialogUtils.isSuppressed(c)) {
                return false;
            }
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
            // Either stored timestamp counts. A suppressed state hides both.
            return p.getLong("ap_refused_at", 0) > 0
                    || p.getLong("Notification_LastPermissionRequestTime", 0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether the system dialog would be asked for the first time: API 33+,
     * shouldRequestPermission(), not yet asked by us, and the first-time flag still set.
     */
    public static boolean isFirstSystemAsk(Context c) {
        try {
            if (Build.VERSION.SDK_INT < 33) {
                return false;
            }
            // This check also applies the 15-day rule, so a recent request is never treated as a
            // first ask.
            if (!shouldRequestPermission(c)) {
                return false;
            }
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
            if (p.getBoolean("bn_notif_sys_asked", false)) {
                return false;                // We have asked before
            }
            OkHttpClient client = LocaleUtils2.httpClient;
            // The flag is treated as set when it is absent.
            return p.getBoolean("FirstTimeAskingNotification", true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The app's first visit on a device that may still show the system notification request:
     * the request then belongs to this visit, before any soft prompt.
     */
    public static boolean isFirstOpenFlow(Context c) {
        return getVisitCount(c) <= 1 && isFirstSystemAsk(c);
    }

    /** Uptime (ms) at which the current stay on the feed began; 0 while the feed is not shown. */
    public static long feedStartTime;

    public static int getVisitCount(Context c) {
        try {
            // Never below 1, even when ap_visits is missing or 0, so per-visit keys defaulting to
            // -1 never match by accident.
            return Math.max(1, PreferenceManager.getDefaultSharedPreferences(c).getInt("ap_visits", 1));
        } catch (Exception e) {
            return 1;
        }
    }

    public static int rawVisitCount;

    /** Cached device hash. */
    public static String deviceHash;

    public static boolean isTestMode;

    public static long lastEventTime;

    public static final Feature signOutFeature = new Feature("auth_api_credentials_sign_out", 2L);

    public static final Feature signInIntentFeature = new Feature("auth_api_credentials_get_sign_in_intent", 6L);

    public static final Feature[] allApiFeatures = new Feature[]{
                                                                                new Feature("auth_api_credentials_begin_sign_in", 9L),
                                                                                signOutFeature,
                                                                                new Feature("auth_api_credentials_authorize", 1L),
                                                                                new Feature("auth_api_credentials_revoke_access", 1L),
                                                                                new Feature("auth_api_credentials_save_password", 4L),
                                                                                signInIntentFeature,
                                                                                new Feature("auth_api_credentials_save_account_linking_token", 3L),
                                                                                new Feature("auth_api_credentials_get_phone_number_hint_intent", 3L),
    };

    /**
     * Holds at most CREDENTIAL_CACHE_SIZE (8) entries.
     */
    public static final android.util.LruCache credentialCache = new android.util.LruCache(CREDENTIAL_CACHE_SIZE);

    /*
     * Fixed ad cooldown in test mode
     */
    private static final long AD_COOLDOWN_MILLIS = 2000L;

    /** Records an answer to the notification prompt. */
    public static void recordNotifAnswer(Context c, String t, String ans) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            logNotifEvent(c, "bn_notif_answer", t, ans);
            // Only the exact string "yes" counts as an allow. Null or any other answer records a
            // refusal time and visit.
            if ("yes".equals(ans)) {
                // The first-allow event is logged once per install's preferences.
                if (!sp.getBoolean("ap_allowed1", false)) {
                    sp.edit().putBoolean("ap_allowed1", true).apply();
                    logNotifEvent(c, "bn_notif_allowed1", t, ans);
                }
            } else {
                // Any other answer: record refusal time and visit
                sp.edit().putLong("ap_refused_at", System.currentTimeMillis())
                  .putInt("ap_refused_visit", getVisitCount(c)).apply();
            }
        } catch (Exception ignored) {}
    }

    /** Records that the notification prompt was shown (for analytics). */
    public static void recordNotifAsk(Context c, String t) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            logNotifEvent(c, "bn_notif_ask", t, null);
            // The first-ask event is logged once, while the plain ask event is logged every time.
            if (!sp.getBoolean("ap_asked1", false)) {
                sp.edit().putBoolean("ap_asked1", true).apply();
                logNotifEvent(c, "bn_notif_asked1", t, null);
            }
        } catch (Exception ignored) {}
    }

    /** Reads an int config value, falling back to def when missing or invalid. */
    public static int getIntConfig(Context c, int def, String key) {
        try {
            // Surrounding whitespace is trimmed. A missing or non-numeric value falls back to def.
            return Integer.parseInt(RemoteConfig.getString(c, key, String.valueOf(def)).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Takes ownership of the current visit for the given tier, if allowed. */
    public static boolean markOwnerVisit(Context c, int myTier) {
        // Fails when another tier already owns this visit or when this tier is above the stored
        // res.
        if (!canShowForOwner(c, myTier)) {
            return false;
        }
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            // A failed write is swallowed and the method still returns true.
            sp.edit().putInt("ap_owner_visit", getVisitCount(c)).putInt("ap_owner", myTier).apply();
        } catch (Exception ignored) {}
        return true;
    }

    /* Whether the line dialog may show now; records the show when it may. */
    public static boolean shouldShowLineDialog(Context context) {
        try {
            if (DialogUtils.isSuppressed(context)) {
                return false;
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            long now = System.currentTimeMillis();
            int days = getIntConfig(context, 7, "alerts_line_days");
            // The cast to long comes before the multiply. 25 days is 2,160,000,000 ms, which would
            // overflow an int.
            long interval = (long)days * 86400000L;

            // A "later" choice within the interval blocks the dialog.
            if (now - sp.getLong("ap_line_later", 0) < interval) {
                return false;
            }
            // With no refusal or system request recorded, it returns true without recording the
            // show.
            if (!hasRefusedPermission(context)) {
                return true;
            }

            int vis = getVisitCount(context);
            int ref;
            try {
                ref = PreferenceManager.getDefaultSharedPreferences(context).getInt("ap_refused_visit", 0);
            } catch (Exception e) {
                ref = 0;
            }
            int after = getIntConfig(context, 3, "alerts_line_visits");
            // Waits a number of visits after the refusal visit. For example, with ref 4 and after
            // 3 it can show from visit 7.
            if (vis < ref + after) {
                return false;
            }
            int lastVis = sp.getInt("ap_line_visit", -1);
            // A repeat within the same visit shows again without updating ap_line_at.
            if (lastVis == vis) {
                return true;
            }

            long lineAt = sp.getLong("ap_line_at", 0);
            // Latest refusal or system permission request
            long softPrompt;
            try {
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
                softPrompt = Math.max(
                    p.getLong("ap_refused_at", 0),
                    p.getLong("Notification_LastPermissionRequestTime", 0));
            } catch (Exception e) {
                softPrompt = 0;
            }
            // A recent show blocks only if it came after the latest refusal or request. A newer
            // refusal allows the dialog again at once.
            if (lineAt > softPrompt && now - lineAt < interval) {
                return false;
            }

            sp.edit().putInt("ap_line_visit", vis).putLong("ap_line_at", now).apply();
            return true;
        } catch (Exception e) {
            // Any failure hides the dialog.
            return false;
        }
    }

    public static long getAdCooldownMs(Context c) {
        // Test mode always returns the fixed 2000 ms, whatever the stored time.
        if (isTestMode) {
            return AD_COOLDOWN_MILLIS;
        }
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
        long last = p.getLong("ap_ad_at", 0);
        long gap = getIntConfig(c, 60, "ask_ad_gap_s") * 1000L;
        // Returns the milliseconds left before the next ad. For example, 20 s after ap_ad_at with
        // the default 60 s gap, it returns 40,000. It is 0 once the gap has passed.
        return Math.max(0, last + gap - System.currentTimeMillis());
    }

}
