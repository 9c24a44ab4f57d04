package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.example.hmo.bns.Globals;
import com.example.hmo.bns.R;
import com.example.hmo.bns.SplashActivity;

import java.util.Arrays;

/**
 * Base Activity for the app's screens.
 *
 * Responsibilities (failures are swallowed):
 *  1. Apply the saved locale when attaching and creating
 *  2. Style system bar icons and colors on every resume (except a few screens)
 *  3. Recreate when the locale changes; notify subclasses when the theme mode changes
 *  4. Track in-app launches and drop stale tracking on finish
 *  5. Ignore "Service not registered" from unbindService
 */
public abstract class ThemedActivity extends AppCompatActivity {

    /**
     * Snapshot of the theme mode at construction; onResume compares against it to detect a change.
     */
    public int themeNightMode = AccountCleaner.themeMode;
    /**
     * Stays null until onCreate, and the locale check in onResume is skipped while it is null.
     */
    public String currentLocaleTag = null;

    // ══════════════════════════════════════════════════════════════════════
    //  System Bar Style — icon color + background color
    // ══════════════════════════════════════════════════════════════════════

    /**
     * Icon color: dark icons on light bg (!isNight), light icons on dark bg (isNight).
     * Background: set explicitly via LocaleUtils2.
     * Also re-applies on the content root after layout settles.
     */
    public static void applySystemBarStyle(final ThemedActivity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only the night bits are kept; anything other than UI_MODE_NIGHT_YES, including
                // undefined, counts as light and gets dark icons.
                int uiMode = activity.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
                boolean isNight = (uiMode == Configuration.UI_MODE_NIGHT_YES);
                Window window = activity.getWindow();
                View decorView = window.getDecorView();

                // The compat controller picks the API 35, 30, 26 or older way to set the icons.
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                controller.setAppearanceLightStatusBars(!isNight);
                controller.setAppearanceLightNavigationBars(!isNight);

                // Both bars get the same color resource, set after the icon appearance.
                AppSettings.setStatusBarColor(
                        activity.getWindow(), activity.getColor(R.color.surface_background));
                LocaleUtils2.setNavigationBarColor(
                        activity.getWindow(), activity.getColor(R.color.surface_background));

                // Re-apply after layout and again a little later on the content root
                final View contentRoot = activity.findViewById(android.R.id.content);
                if (contentRoot != null) {
                    // One task is posted twice: once after the current layout pass and again 700
                    // ms later, so late layout changes are styled too.
                    DispatchTask2 task = new DispatchTask2(18, activity, contentRoot);
                    contentRoot.post(task);
                    contentRoot.postDelayed(task, 700L);
                }
            }
        } catch (Exception ignored) {}
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Locale
    // ══════════════════════════════════════════════════════════════════════

    @Override
    public final void attachBaseContext(Context newBase) {
        // Order matters: the locale wrap runs before attaching, and the saved locale is applied to
        // newBase after super.
        FlexAlgorithm.wrapLocale(newBase);
        super.attachBaseContext(newBase);
        LocaleUtils2.applySavedLocale(newBase);
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Lifecycle
    // ══════════════════════════════════════════════════════════════════════

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate() on older versions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Only below Android 10, and only before super.onCreate.
            Globals.prepareSavedState(savedInstanceState);
        }

        super.onCreate(savedInstanceState);
        LocaleUtils2.applySavedLocale(this);
        // Taken after the saved locale is applied, so onResume compares against the locale this
        // instance was built with.
        currentLocaleTag = FlexAlgorithm.currentLocaleTag(this);
        // System bar style is applied in onResume()
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Remember when an in-app activity was launched from here
        if (intent != null) {
            try {
                // Only explicit intents to classes under this package prefix are recorded;
                // implicit intents have no component. A later launch overwrites the earlier time.
                if (intent.getComponent() != null
                        && intent.getComponent().getClassName().startsWith("com.example.hmo.bns.")) {
                    ActivityLaunchTracker.launchTimes.put(this, SystemClock.elapsedRealtime());
                }
            } catch (Exception ignored) {}
        }
        // Always reached, because tracking failures are swallowed.
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 1. Recreate on locale change
        try {
            // The splash screen, finishing screens and screens without a recorded tag are never
            // recreated.
            if (currentLocaleTag != null
                    && !(this instanceof SplashActivity)
                    && !isFinishing()) {
                String now = FlexAlgorithm.currentLocaleTag(this);
                if (now != null && !now.equals(currentLocaleTag)) {
                    currentLocaleTag = now;
                    // Return at once so the bar style and theme callback don't run on the instance
                    // being torn down.
                    recreate();
                    return;
                }
            }
        } catch (Exception ignored) {}

        // 2. Apply + ensure system bar style on every resume
        String[] skipScreens = {
                "RegisterActivity",
                "SignUpPhoneActivity",
                "SignUpPhoneVerificationActivity",
                "WeatherActivity"
        };
        try {
            // Matched by simple class name only, so subclasses of these screens are still styled.
            if (!Arrays.asList(skipScreens).contains(getClass().getSimpleName())) {
                applySystemBarStyle(this);
            }
        } catch (Exception ignored) {}

        // 3. Notify subclasses on theme change
        int saved = AccountCleaner.themeMode;
        // The saved value is updated before the callback, so a throwing onThemeChanged does not
        // fire again on the next resume.
        if (saved != themeNightMode) {
            themeNightMode = saved;
            try { onThemeChanged(); } catch (Exception ignored) {}
        }
    }

    /** Called when the theme mode changed since the last resume. */
    public void onThemeChanged() {}

    // ══════════════════════════════════════════════════════════════════════
    //  Finish — launch tracking
    // ══════════════════════════════════════════════════════════════════════

    @Override
    public void finish() {
        try {
            // Acts only on the first finish() call. For example, launched at 10,000 ms and
            // finishing at 11,200 ms keeps tracking (1,200 < 1,500); at 11,600 ms it untracks.
            if (!isFinishing() && ActivityLaunchTracker.isTracked(this)) {
                Long launchTime = (Long) ActivityLaunchTracker.launchTimes.get(this);
                if (launchTime == null || SystemClock.elapsedRealtime() - launchTime >= 1500L) {
                    // Stale or missing launch time — stop tracking
                    ActivityLaunchTracker.untrack(this);
                }
            }
        } catch (Exception ignored) {}
        super.finish();
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Crash guards
    // ══════════════════════════════════════════════════════════════════════

    @Override
    public final void unbindService(ServiceConnection conn) {
        try {
            super.unbindService(conn);
        } catch (IllegalArgumentException e) {
            // A null message becomes "null" and is rethrown, as are all other
            // IllegalArgumentExceptions.
            if (!String.valueOf(e.getMessage()).contains("Service not registered")) throw e;
        }
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfig) {
        // Take the base configuration but keep the requested uiMode
        if (overrideConfig != null) {
            try {
                int prevUiMode = overrideConfig.uiMode;
                // The override takes every field from the base configuration; only its own uiMode
                // is restored. A null override goes to super unchanged.
                overrideConfig.setTo(getBaseContext().getResources().getConfiguration());
                overrideConfig.uiMode = prevUiMode;
            } catch (Exception ignored) {}
        }
        super.applyOverrideConfiguration(overrideConfig);
    }

}
