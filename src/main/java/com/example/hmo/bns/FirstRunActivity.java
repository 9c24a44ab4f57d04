/*
 * A first-run onboarding flow whose steps are tracked in currentStep: 1 waiting for location, 2
 * town picking, 3 notification prompt, 4 the panel after a first notification denial, and 5
 * finishing. onCreate records start flags and submits a background task to the single worker
 * thread. It then either treats location as granted or posts a step runnable to ask.
 * onLocationAnswer chooses between an IP-based lookup with the town list and a location lookup
 * with a 4-second timeout. Town results arrive in townData, which loadTownList and renderCities
 * show. requestNotifications and the permission callback lead to finishOnboarding, which saves the
 * chosen city once, logs the outcome and leaves for the dashboard or the caller.
 */
package com.example.hmo.bns;

import androidx.core.app.ActivityCompat;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackPressCallback;
import unnamed.AnalyticsHelper;
import unnamed.Preconditions2;
import unnamed.TaskRunnable;
import unnamed.QueuedTask;
import unnamed.DialogUtils;
import unnamed.BackgroundTask5;
import unnamed.ThemedActivity;
import unnamed.LocationHelper;
import unnamed.BackgroundTask7;
import unnamed.NotificationPrompts;
import unnamed.ActivityGuard;
import unnamed.StepRunnable;
import unnamed.CallbackDispatcher2;
import unnamed.TownClickListener;
import unnamed.StepClickListener;
import unnamed.BackgroundTask9;
import unnamed.MultiTextWatcher;
import unnamed.LocaleUtils2;

public class FirstRunActivity extends ThemedActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Carries the delayed step runnables; onDestroy removes every pending message so none fire on
     * a destroyed activity.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so the tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Guards rely on its ordering: requestNotifications returns at 3 or above, and
     * finishOnboarding defers only while it is not 5.
     */
    public int currentStep;
    public boolean locationGranted;
    /**
     * Makes the IP-based fallback lookup start at most once even if onLocationAnswer(false) runs
     * again.
     */
    public boolean ipLookupStarted;
    /**
     * Keys read from it are "ad", "gps", "items", "same" and "gps_ad_km"; while it is null no town
     * is shown and resolveCity can only return a picked city.
     */
    public JSONObject townData;
    /**
     * When false, town rendering waits, and with location granted and nothing picked,
     * finishOnboarding defers once.
     */
    public boolean townsLoaded;
    public boolean townShown;
    public City pickedCity;
    /**
     * Makes the saving path of finishOnboarding run at most once even if several runnables or
     * callbacks call it.
     */
    public boolean finishing;
    public boolean returnFromSettings;
    /**
     * Ends up as the "notif" value of the onb_done event; it stays "na" when the notification step
     * is never reached.
     */
    public String notifAnswer = "na";
    public Future locationTask;
    /**
     * Uptime at creation; onb_done logs the elapsed milliseconds since.
     */
    public long startTime;
    public TaskRunnable pendingTask;
    public QueuedTask searchTask;

    // --- UI ---
    public View permissionPanel, loadingView, loadingHint, welcomePanel, deniedPanel;
    public View nextButton;
    public LinearLayout cityContainer;
    public EditText searchInput;
    public TextView hintText;
    /**
     * Filled by loadTownList with the listed towns minus the "ad" town, so that town never appears
     * twice.
     */
    public final ArrayList nearbyCities = new ArrayList();
    public Runnable pendingTimeout;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // If the content could not be set, setup stops here with no views bound; onDestroy checks
        // the same case.
        if (!ActivityGuard.setContent(this, R.layout.first_run_onboarding, R.id.fr_next)) {
            return;
        }
        startTime = SystemClock.uptimeMillis();

        permissionPanel = findViewById(R.id.fr_step_permission);
        loadingView = findViewById(R.id.fr_step_loading);
        loadingHint = findViewById(R.id.fr_loading_hint);
        welcomePanel = findViewById(R.id.fr_welcome);
        deniedPanel = findViewById(R.id.fr_step_denied);
        nextButton = findViewById(R.id.fr_next);
        cityContainer = (LinearLayout) findViewById(R.id.fr_city_list);
        searchInput = (EditText) findViewById(R.id.fr_search_et);
        hintText = (TextView) findViewById(R.id.fr_title);

        nextButton.setOnClickListener(new StepClickListener(this, 0));
        findViewById(R.id.fr_use_area).setOnClickListener(new StepClickListener(this, 1));
        findViewById(R.id.fr_notif_allow).setOnClickListener(new StepClickListener(this, 2));
        findViewById(R.id.fr_notif_later).setOnClickListener(new StepClickListener(this, 3));

        searchInput.addTextChangedListener(new MultiTextWatcher(this, 0));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

        final Context context = getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean("bn_fr_started", true).apply();

        // Submitted first, so BackgroundTask7 submitted later in onLocationAnswer runs only after
        // this one on the same thread.
        locationTask = worker.submit(new BackgroundTask5(context, 6));
        Future pendingLookup = LocationHelper.locationTask;

        try { PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean("bn_auto_city_done", true).apply(); }
        catch (Exception e_1) { }
        try { PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean("bn_loc_asked_once", true).apply(); }
        catch (Throwable t_1) { }
        AnalyticsHelper.logEvent(this, "onb_start", "sdk", Build.VERSION.SDK_INT);

        // A restored instance does not resume the steps: it goes straight to saving with
        // currentStep 0 and locationGranted false, so the defer branch is skipped.
        if (bundle != null) {
            finishOnboarding();
            return;
        }
        // Skip the location step when a location permission is already granted.
        final OkHttpClient ok = LocaleUtils2.httpClient;
        // Either coarse or fine permission counts as granted, so the prompt step is skipped.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onLocationAnswer(true);
        } else {
            // Posting runs the prompt step after onCreate returns instead of during it.
            final StepRunnable onCreateRunnable = new StepRunnable(this, 1);
            mainHandler.post(onCreateRunnable);
        }
    }

    public final void onLocationAnswer(boolean granted)
    {
        locationGranted = granted;
        logStep("location", granted ? "yes" : "no");

        // Denied path: an IP-based lookup replaces the position lookup and the town picker is
        // shown at once.
        if (!granted)
        {
            if (!ipLookupStarted) { ipLookupStarted = true;
            Context appCtx = getApplicationContext();
            BackgroundTasks.runInSerial(
                    new BackgroundTask9(this, appCtx, null, 1),
                new CallbackDispatcher2(this, 7)); }
            currentStep = 2;
            townShown = true;
            setLoading(false);
            permissionPanel.setVisibility(View.GONE);
            deniedPanel.setVisibility(View.GONE);
            welcomePanel.setVisibility(View.VISIBLE);
            SuperFeedUtils.markStep(this, 6);
            logStep("town", "shown");
            // Towns are drawn now only if already loaded; otherwise the list stays empty until
            // they are.
            if (townsLoaded)
            {
                loadTownList();
            }
            return;
        }

        // Granted path: shows the spinner, starts the lookup on the worker and posts StepRunnable
        // 3 to run after 4000 ms.
        currentStep = 1;
        setLoading(true);
        Context appCtx = getApplicationContext();
        worker.submit(new BackgroundTask7(5, appCtx, this));
        pendingTimeout = new StepRunnable(this, 2);
        mainHandler.postDelayed(new StepRunnable(this, 3), 4000L);
    }

    public final void loadTownList()
    {
        findViewById(R.id.fr_loading).setVisibility(View.GONE);
        City ad = null;
        if (townData != null)
        {
            // The "ad" town becomes the separate "my town" row above the list and is not part of
            // nearbyCities.
            ad = Pop_TownStep.parseCity(townData.optJSONObject("ad"));
        }
        TextView myTown = (TextView) findViewById(R.id.fr_my_town);
        if (ad != null)
        {
            myTown.setText(getString(R.string.onboard_my_town,
                    City.stripTrailingDash(ad.getShortname())));
            final City adCopy = ad;
            myTown.setOnClickListener(new TownClickListener(this, adCopy, 0));
            myTown.setVisibility(View.VISIBLE);
        }

        nearbyCities.clear();
        JSONArray items = townData == null ? null : townData.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++)
        {
            City c = Pop_TownStep.parseCity(items.optJSONObject(i));
            // Null entries and any entry whose id matches the "ad" town are skipped; with "ad" id
            // 12 and items with ids 12 and 40, only 40 is listed.
            if (c != null && (ad == null || c.getId() != ad.getId()))
            {
                nearbyCities.add(c);
            }
        }
        // The nearby list replaces the container only while the trimmed search text is shorter
        // than 2 characters, so a search in progress is not overwritten.
        if (searchInput.getText().toString().trim().length() < 2)
        {
            hintText.setText(R.string.onboard_hint);
            renderCities(nearbyCities);
        }
    }

    public final void renderCities(ArrayList cities) {
        cityContainer.removeAllViews();
        final LayoutInflater from = LayoutInflater.from(this);
        for (final Object item : cities) {
            final City city = (City) item;
            final View inflate = from.inflate(R.layout.first_run_city_item, cityContainer, false);
            // The short name is used unless it is null or empty, in which case the full name is
            // used; either way a trailing dash is stripped.
            final String displayName = City.stripTrailingDash((city.getShortname() == null || city.getShortname().isEmpty()) 
                                                                ? city.getName() 
                                                                : city.getShortname());
            final TextView nameView = (TextView)inflate.findViewById(R.id.city_name);
            nameView.setText(displayName);
            nameView.setTextSize(18.0f);
            final String sub = city.getState();
            final TextView subView = (TextView)inflate.findViewById(R.id.city_sub);
            subView.setText((sub == null) ? "" : sub);
            subView.setTextSize(15.0f);
            // True here means the subtitle is hidden (8 is GONE, 0 is VISIBLE): a null, empty or
            // same-as-name state is not shown, so "Springfield" over "springfield" shows one line.
            final boolean showSub = sub == null || sub.isEmpty() || sub.equalsIgnoreCase(displayName);
            subView.setVisibility(showSub ? 8 : 0);
            inflate.setOnClickListener(new TownClickListener(this, city, 1));
            cityContainer.addView(inflate);
        }
    }
    public final void setLoading(final boolean b) {
        // 0 is VISIBLE and 4 is INVISIBLE, so the hidden spinner and hint still keep their space
        // in the layout.
        final int n = b ? 0 : 4;
        loadingView.setVisibility(n);
        loadingHint.setVisibility(n);
    }
    public final void logStep(final String s, final String s2) {
        AnalyticsHelper.logEvent(this, "onb_step", new Object[] { "step", s, "answer", s2 });
    }
    /** The picked city, else the "ad" city, else the "gps" city; null when no town data is loaded yet. */
    public final City resolveCity() {
        if (pickedCity != null) {
            return pickedCity;
        }
        if (townData == null) {
            return null;
        }
        final City city = Pop_TownStep.parseCity(townData.optJSONObject("ad"));
        return (city != null) ? city : Pop_TownStep.parseCity(townData.optJSONObject("gps"));
    }

    public final void finishOnboarding() {
        if (finishing) return;
        // With location granted, no towns loaded and nothing picked, the first call shows the
        // loading state and defers instead of saving a city that is not known yet.
        if (currentStep != 5 && locationGranted && !townsLoaded && pickedCity == null) {
            currentStep = 5;
            permissionPanel.setVisibility(View.VISIBLE);
            deniedPanel.setVisibility(View.GONE);
            welcomePanel.setVisibility(View.GONE);
            setLoading(true);

            // Towns are still loading: try again after a short wait.
            pendingTimeout = new StepRunnable(this, 0);
            // The retry comes back after 3000 ms; currentStep is now 5, so the second call saves
            // whatever is known rather than deferring again.
            mainHandler.postDelayed(new StepRunnable(this, 0), 3000L);
            return;
        }
        finishing = true;
        City adCity = null;
        pendingTimeout = null;
        currentStep = 5;
        String how = "none";
        int towns;
        // Leaving through break noCity falls through to reset towns to 0, while break saved skips
        // that reset and keeps the count.
        saved:
        {
            noCity:
            {
                City city;
                try {
                    city = resolveCity();
                    final JSONObject jsonObject = this.townData;
                    City city2;
                    // A separate GPS town is saved only when it differs clearly from the chosen one.
                    if (jsonObject == null || city == null
                            || (city2 = Pop_TownStep.parseCity(jsonObject.optJSONObject("gps"))) == null
                            || city2.getId() == city.getId() || this.townData.optInt("same", 0) == 1
                            || this.pickedCity != null || !(this.townData.optDouble("gps_ad_km", -1.0) >= 15.0)) {
                        city2 = null;
                    }
                    // No city, or an id of 0 or less, saves nothing and logs towns 0 with how
                    // "none".
                    if (city == null || city.getId() <= 0) {
                        break noCity;
                    }
                    if (this.pickedCity != null) {
                        how = "picked";
                    }
                    else if (this.townData != null && Pop_TownStep.parseCity(this.townData.optJSONObject("ad")) != null) {
                        how = "ad";
                    }
                    else {
                        how = "gps";
                    }
                    if (city2 != null) {
                        LocationHelper.saveCity(this, city2, false, false);
                        towns = 1;
                    } else {
                        towns = 0;
                    }
                }
                catch (final Exception ex) {
                    break noCity;
                }
                try {
                    final JSONObject townData2 = this.townData;
                    if (townData2 != null) {
                        adCity = Pop_TownStep.parseCity(townData2.optJSONObject("ad"));
                    }
                    // The first flag passed is true when nothing was picked, and the second is
                    // true when the picked town differs from the "ad" town or there is no "ad"
                    // town.
                    final boolean b = this.pickedCity != null && (adCity == null || adCity.getId() != this.pickedCity.getId());
                    final boolean b2 = this.pickedCity == null;
                    LocationHelper.saveCity(this, city, b2, b);
                    towns++;
                    // commit() writes synchronously, so primaryCity is stored before the activity
                    // finishes.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("primaryCity", city.getId()).commit();
                    final Context ctx = getApplicationContext();
                    final City cityRef = city;
                    com.example.hmo.bns.util.BackgroundTasks.runInSerial(
                        new BackgroundTask7(4, (Object) ctx, (Object) cityRef),
                        new Preconditions2(27));
                    break saved;
                }
                catch (final Exception ex) {
                    break saved;
                }
            }
            towns = 0;
        }
        AnalyticsHelper.logEvent(this, "onb_done", new Object[] { "towns", towns, "how", how, "loc", locationGranted, "notif", this.notifAnswer, "ms", SystemClock.uptimeMillis() - this.startTime });

        // When opened with "bn_fr_over_feed", the activity just returns 1991 to its caller;
        // otherwise it opens the dashboard, and a failed start is ignored so finish still runs.
        if (getIntent() != null && getIntent().getBooleanExtra("bn_fr_over_feed", false)) {
            setResult(1991);
        }
        else {
            try {
                startActivity(new Intent(this, DashboardActivity.class));
            }
            catch (final Exception ex2) {}
        }
        finish();
    }

    public final void hideKeyboard() {
        try {
            final InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            this.searchInput.clearFocus();
        }
        catch (Exception ex) {}
    }
    public final void requestNotifications() {
        // Runs once per flow: the step number moves to 3 before anything else, so later calls
        // return at once.
        if (this.currentStep >= 3) {
            return;
        }
        this.currentStep = 3;
        this.pendingTimeout = null;
        this.hideKeyboard();
        this.welcomePanel.setVisibility(View.GONE);
        this.permissionPanel.setVisibility(View.VISIBLE);
        this.setLoading(false);
        // Below API 33 there is no runtime notification permission to ask for, and if
        // notifications are already enabled there is nothing to ask, so the current state is
        // recorded and onboarding ends.
        if (Build.VERSION.SDK_INT < 33 || DialogUtils.isEnabled(this)) {
            this.notifAnswer = (DialogUtils.isEnabled(this) ? "on" : "off");
            this.finishOnboarding();
            return;
        }
        DialogUtils.markAsked(this);
        LocaleUtils2.onNotificationPrompt(this);
        SuperFeedUtils.markStep(this, 3);
        NotificationPrompts.recordNotifAsk(this, "onboard");
        try {
            // Request code 7422 marks the first ask; if the request throws, onboarding ends so the
            // flow cannot get stuck.
            ActivityCompat.requestPermissions(this, new String[] { "android.permission.POST_NOTIFICATIONS" }, 7422);
        }
        catch (Exception ex) {
            this.finishOnboarding();
        }
    }
    @Override
    public final void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        super.onRequestPermissionsResult(n, array, array2);
        // Location answers are judged by rechecking coarse and fine permission rather than by the
        // grant array.
        if (n == 7421) {
            final OkHttpClient ok = LocaleUtils2.httpClient;
            this.onLocationAnswer(
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED);
        }
        else if (n == 7422 || n == 7423) {
            // The outcome comes from DialogUtils.isEnabled, not from the grant results, so both
            // notification codes are judged the same way.
            final boolean on = DialogUtils.isEnabled(this);
            final boolean second = (n == 7423);
            this.logStep(second ? "notif2" : "notif", on ? "yes" : "no");
            SuperFeedUtils.markStep(this, on ? 4 : 5);
            NotificationPrompts.recordNotifAnswer(this, second ? "onboard_value" : "onboard", on ? "yes" : "no");
            try {
                final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
                edit.putBoolean("Notification_PermissionGranted", on);
                if (!on) {
                    // The request time is stored only on a denial.
                    edit.putLong("Notification_LastPermissionRequestTime", System.currentTimeMillis());
                }
                edit.apply();
                LocaleUtils2.syncNotificationState(this);
                LocaleUtils2.setUserProperty(this, on ? "allow_received_notifications" : "deny_received_notifications", "yes");
            }
            catch (Exception ex) {}
            // Example: a denial on 7423 gives "no2"; an approval on 7422 gives "yes".
            this.notifAnswer = (on ? ((n == 7423) ? "yes2" : "yes") : ((n == 7423) ? "no2" : "no"));
            // Only a first-ask denial shows the value panel; a denial on 7423 or any approval ends
            // onboarding.
            if (!on && n == 7422) {
                this.currentStep = 4;
                permissionPanel.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                deniedPanel.setVisibility(View.VISIBLE);
                final City city = this.resolveCity();
                String displayName;
                if (city == null) {
                    displayName = "";
                }
                else {
                    displayName = City.stripTrailingDash(city.getShortname());
                }
                final TextView textView = (TextView)this.findViewById(R.id.fr_notif_value);
                String text;
                // The generic text is used when no town name is known, including when the name is
                // the literal string "null".
                if (displayName != null && !displayName.isEmpty() && !"null".equals(displayName)) {
                    text = this.getString(R.string.onboard_notif_value_named, new Object[] { displayName });
                }
                else {
                    text = this.getString(R.string.onboard_notif_value_generic);
                }
                textView.setText(text);
                this.logStep("value", "shown");
                return;
            }
            this.finishOnboarding();
        }
    }

    @Override
    public final void onDestroy() {
        // When setContent failed in onCreate, only the superclass teardown runs.
        if (ActivityGuard.wasSetupSkipped(this)) {
            super.onDestroy();
            return;
        }
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        // shutdown() accepts no new tasks but lets already-submitted ones finish.
        worker.shutdown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // After a trip to settings, the current notification state is read once and onboarding
        // ends with "yes_settings" or "no2".
        if (this.returnFromSettings) {
            this.returnFromSettings = false;
            final boolean on = DialogUtils.isEnabled(this);
            this.logStep("notif_settings", on ? "yes" : "no");
            NotificationPrompts.recordNotifAnswer(this, "onboard_value", on ? "yes" : "no");
            this.notifAnswer = (on ? "yes_settings" : "no2");
            this.finishOnboarding();
        }
    }

}
