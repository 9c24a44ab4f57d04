package unnamed;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixes static helpers with an abstract base; only kind 7 changes toString and hashCode, and all
 * other kinds keep Object behaviour.
 */
public abstract class AppHelpers {

    public final int kind;

    public AppHelpers(int i) {
        this.kind = i;
    }

    public static String pendingSource;
    public static boolean softPromptShown;
    public static boolean bannerShown;
    public static boolean permissionRequested;

    /**
     * Indexed by the 4-bit index read in parseAudioHeader. Only entries 0..13 are reachable, and
     * entry 13 is the only one used on the 44100 Hz branch.
     */
    public static final int[] SAMPLE_RATE_TABLE = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    public static final android.util.LruCache entryBuffer = new android.util.LruCache(14);

    /** Reports the answer to a pending notification prompt and confirms when notifications are on. */
    public static void reportNotificationResult(final DashboardActivity outer) {
        // pendingSource is cleared before reporting, so one trip to settings or the permission
        // dialog is reported at most once.
        if (pendingSource != null) {
            final String src = pendingSource;
            pendingSource = null;
            final boolean on = DialogUtils.isEnabled(outer);
            // Only the source "soft_sheet" is logged as the soft prompt; any other source is
            // logged as the banner.
            AnalyticsHelper.logEvent(outer,
                    "soft_sheet".equals(src) ? "notif_soft" : "notif_banner",
                    "act", "result",
                    "on", on);
            NotificationPrompts.recordNotifAnswer(outer, src, on ? "yes" : "no");
            if (on) {
                // A failure here is ignored so the confirmation toast still shows.
                try { SuperFeedUtils.markStep(outer, 4); } catch (Exception ignored) {}
                String who = Preconditions.getCityDisplayName(Preconditions.getSavedCity(outer));
                Toaster.showToast(outer, who.isEmpty()
                        ? outer.getString(R.string.bn_toast_tw)
                        : outer.getString(R.string.bn_toast_linked, who), true, null, null);
            }
        }
    }

    /** Shows the "notifications are off" banner when enabled by config and notifications are off. */
    public static void updateNotifBanner(DashboardActivity outer, boolean enabled) {
        // Any exception leaves the banner's visibility as it was.
        try {
            View bn = outer.findViewById(R.id.fragment);
            if (bn == null) return;
            boolean show = enabled
                    && NotificationPrompts.getIntConfig(outer, 1, "notif_off_banner") == 1
                    && !DialogUtils.isEnabled(outer);
            bn.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                bn.setOnClickListener(new DashboardClickListener(outer, 7));
                // bannerShown is static, so "shown" is logged once per process, not once per
                // activity or resume.
                if (!bannerShown) {
                    bannerShown = true;
                    AnalyticsHelper.logEvent(outer, "notif_banner", "act", "shown");
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public int hashCode() {
        // Kind 7 hashes by its toString text (the logger tag), so instances of the same class
        // share a hash.
        switch (this.kind) {
            case 7:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    /**
     * Any exception yields false, so the prompt is never shown on a config or preferences failure.
     */
    public static boolean shouldShowSoftPrompt(Context context) {
        try {
            if (NotificationPrompts.getIntConfig(context, 1, "notif_soft_on") != 1) return false;
            if (DialogUtils.isEnabled(context)) return false;
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            long last = p.getLong("bn_soft_last", 0L);
            /* Re-arm period in days, taken from config. */
            int days = Math.max(1, NotificationPrompts.getIntConfig(context, 7, "notif_soft_days"));
            // A stored value of 0 means never shown. The long multiply avoids int overflow and
            // Math.max keeps at least one day; 7 days is 604,800,000 ms.
            return last == 0L || System.currentTimeMillis() - last >= days * 86_400_000L;
        } catch (Exception ignored) {}
        return false;
    }

    public static void openNotificationSettings(DashboardActivity outer, String source) {
        if (outer.isFinishing()) return;
        // Set before any route is tried, so reportNotificationResult can report the outcome when
        // the activity returns.
        pendingSource = source;
        try {
            // The notification runtime permission exists only from API 33; older devices go
            // straight to settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean eligible;
                try {
                    eligible = ActivityCompat.shouldShowRequestPermissionRationale(outer,
                            "android.permission.POST_NOTIFICATIONS")
                            || !PreferenceManager.getDefaultSharedPreferences(outer)
                            .getBoolean("bn_notif_sys_asked", false);
                } catch (Exception e) {
                    // A failing permission check counts as not eligible.
                    eligible = false;
                }
                if (eligible) {
                    // Marked as asked before requesting, so a later call without a rationale falls
                    // through to settings instead.
                    DialogUtils.markSystemAsked(outer);
                    // Request code 7716 identifies this request in the activity's permission
                    // result callback.
                    ActivityCompat.requestPermissions(outer,
                            new String[]{"android.permission.POST_NOTIFICATIONS"}, 7716);
                    return;
                }
            }
        } catch (Exception ignored) {}
        /* Open the app's notification settings, falling back to its details page. */
        try {
            outer.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, outer.getPackageName()));
        } catch (Exception e1) {
            try {
                outer.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", outer.getPackageName(), null)));
            } catch (Exception e2) {
                // Nothing could be opened: clear the pending source.
                pendingSource = null;
            }
        }
    }

    /**
     * Zero is accepted; -1 gives the message "name (-1) must be >= 0".
     */
    public static void checkNonNegative(String str, long j) {
        if (j < 0) {
            throw new IllegalArgumentException(str + " (" + j + ") must be >= 0");
        }
    }

    /**
     * Values outside 0..2 go to NullCheckHelper.unreachable(); if that returns, the result is
     * null.
     */
    public static String granularityName(int i) {
        if (i == 0) {
            return "GRANULARITY_PERMISSION_LEVEL";
        } else if (i == 1) {
            return "GRANULARITY_COARSE";
        } else if (i == 2) {
            return "GRANULARITY_FINE";
        } else {
            NullCheckHelper.unreachable();
            return null;
        }
    }

    /**
     * Ensures {@code isRoundingNecessary} is true.
     *
     * @throws ArithmeticException if {@code isRoundingNecessary} is false
     */
    public static void checkRoundingNecessary(boolean isRoundingNecessary) {
        if (!isRoundingNecessary) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

}
