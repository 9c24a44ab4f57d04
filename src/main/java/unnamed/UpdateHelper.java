/*
 * Drives the Play Core in-app update flow from the dashboard. checkForUpdate uses remote config
 * values and a stored click time to decide whether to schedule a prompt. startUpdateFlow records
 * the update type, registers the install listener and launches the flow. showUpdateSnackbar shows
 * an indefinite snackbar with an install action. All state is static, so one AppUpdateManager, one
 * install listener and the last snackbar are shared across activities. Errors in these steps are
 * caught and dropped, leaving the app running without a prompt.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

public abstract class UpdateHelper {

    public static WeakReference activityRef =  new WeakReference<>(null);

    /**
     * Created lazily by getUpdateManager and reused after that.
     */
    public static AppUpdateManager updateManager;
    /**
     * Non-null once registerInstallListener has run; its null check keeps a second listener from
     * being registered.
     */
    public static InstallStateListener installListener;
    /**
     * The last snackbar shown, kept so that a new one is not stacked while it is still shown or
     * queued.
     */
    public static Snackbar snackbar;
    public static int registrationState;
    public static boolean promptShown;
    /**
     * Set when a prompt is scheduled; while it is true, checkForUpdate returns without checking
     * again.
     */
    public static boolean checkInProgress;
    public static boolean updateInProgress;

    public static void checkForUpdate(DashboardActivity activity) {
        try {
            if (!checkInProgress && !activity.isFinishing() && !activity.isDestroyed()) {
                OkHttpClient unused = LocaleUtils2.httpClient;
                // A value of 0, which is also the default when the key is missing or not a number,
                // means no prompt.
                int latestVersion = getRemoteInt(activity, "checkforupdate", 0);
                // Prompt again only once the configured number of hours has passed since the last update click.
                if (latestVersion > 0 && 130083 <= latestVersion && System.currentTimeMillis() / 1000L
                        - PreferenceManager.getDefaultSharedPreferences(activity).getInt("clickupdate", 0)
                        >= getRemoteInt(activity, "", 72) * 3600L) {
                    // Example: with the default of 72 hours, the gap must reach 259,200 seconds,
                    // with clickupdate read as epoch seconds. The flag is set before posting, so a
                    // repeated call during the 1.5 s delay schedules no second prompt.
                    checkInProgress = true;
                    Checks.postDelayed(activity, 1500L, new UpdatePromptTask(activity, 0));
                }
            }
        } catch (Exception ignored) {}
    }

    public static int getRemoteInt(DashboardActivity activity, String key, int defValue) {
        try {
            String value = RemoteConfig.getValue(activity, key, String.valueOf(defValue));
            // Any exception, including a value that is not a number, returns defValue.
            return Integer.parseInt(value.trim());
        } catch (Exception ignored) {
            return defValue;
        }
    }

    public static void registerInstallListener(DashboardActivity activity) {
        if (installListener != null) {
            return;
        }

        installListener = new InstallStateListener();
        AppUpdateManager manager = getUpdateManager(activity);
        InstallStateListener listener = installListener;
        // The manager listener and the Application-wide lifecycle callbacks below are added
        // together behind the null check, so repeated calls add neither again.
        manager.registerListener(listener);
        ((Application) activity.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(2));
        registrationState = 1;
    }

    public static AppUpdateManager getUpdateManager(DashboardActivity from) {
        if (updateManager == null) {
            Context appContext = from.getApplicationContext();
            // The application context is used so that the cached static manager does not hold this
            // activity.
            updateManager = AppUpdateManagerFactory.create(appContext);
        }
        return updateManager;
    }

    public static void showUpdateSnackbar(Activity activity) {
        try {
            if (snackbar != null && snackbar.isShownOrQueued()) return;
            View root = activity.findViewById(android.R.id.content);
            if (root == null) return;
            String message = activity.getString(R.string.update_downloaded);
            // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is dismissed or its
            // action is tapped.
            Snackbar snackbar = Snackbar.make(root, message, -2);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            layout.setBackgroundResource(R.drawable.update_snackbar_bg);
            TextView textView = layout.findViewById(R.id.snackbar_text);
            if (textView != null) {
                // -1 is the ARGB value of opaque white.
                textView.setTextColor(-1);
                textView.setTextSize(15f);
                textView.setMaxLines(2);
            }
            int color = activity.getColor(R.color.brand_accent);
            // Assumes the first child of the snackbar layout is a SnackbarContentLayout. Any other
            // layout throws ClassCastException, which the catch swallows, so no snackbar is shown
            // or stored.
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) layout.getChildAt(0);
            TextView action = contentLayout.getActionView();
            action.setTextColor(color);
            String actionText = activity.getString(R.string.update_install);
            NoOpClickListener handler = new NoOpClickListener(0);
            snackbar.setAction(actionText, handler);
            View navView = activity.findViewById(R.id.bn_bottom_bar);
            if (navView != null && navView.isShown()) {
                snackbar.setAnchorView(navView);
            }
            // Stored before show() so the early-return check above sees it on the next call.
            UpdateHelper.snackbar = snackbar;
            snackbar.show();
        } catch (Exception ignored) {}
    }

    public static void startUpdateFlow(DashboardActivity activity, AppUpdateInfo notificationActions, int updateType) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // Type 1 is recorded as immediate; any other value counts as flexible for both the
            // stored flag and the logged event.
            boolean immediate = updateType == 1;
            prefs.edit().putBoolean("upd_immediate", immediate).apply();
            UpdateHelper.registerInstallListener(activity);
            SuperFeedUtils.markStep(activity, 22);
            String type = (updateType == 1) ? "immediate" : "flexible";
            AnalyticsHelper.logEvent(activity, "update_prompt_shown", "type", type, "", notificationActions.availableVersionCode());
            AppUpdateManager manager = getUpdateManager(activity);
            AppUpdateOptions options = AppUpdateOptions.defaultOptions(updateType);
            Task task = manager.startUpdateFlow(notificationActions, activity, options);
            UpdateSuccessListener successListener = new UpdateSuccessListener(activity, 2);
            task.addOnSuccessListener(successListener);
        } catch (Exception e) {
            String unused = e.toString();
        }
    }
}
