/*
 * Runs the launch screen. onCreate records launch-type data, schedules an offline cache prefetch
 * at most once per 60 seconds, subscribes to messaging topics, stores first-install and reminder
 * timestamps in seconds, and starts country lookup work. Routing waits on consent and deferred
 * links: proceedAfterConsent runs at once when publisher ids were already handled or the intent
 * carries a deepLink. Otherwise a Facebook deferred app link fetch and a 2500 ms delayed
 * DispatchTask are both given the same AtomicBoolean and consent value. proceedAfterConsent either
 * prepares a fresh run and detects the country, or ensures topics and calls routeToStartScreen,
 * which like openNextScreen picks and starts the next activity.
 */
package com.example.hmo.bns;

import unnamed.AddCommentPopHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.example.hmo.bns.models.Topic;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.Validate;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextJob;
import unnamed.AppDatabase;
import unnamed.AreclipseApi;
import unnamed.BackgroundTask2;
import unnamed.BackgroundTask4;
import unnamed.BackgroundTaskThread;
import unnamed.CountryDetector;
import unnamed.CountryPrefs;
import unnamed.CountryTask;
import unnamed.DeferredLinkHandler;
import unnamed.DispatchTask;
import unnamed.DomExceptions;
import unnamed.FcmTopicHelper;
import unnamed.LaunchTracker;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.LocationHelper;
import unnamed.MultiTask;
import unnamed.OfflineNewsLoader;
import unnamed.RemoteConfig;
import unnamed.SettingItem;
import unnamed.SplashStep;
import unnamed.StartupTask;
import unnamed.ThemedActivity;

public class SplashActivity extends ThemedActivity {

    /**
     * Static copy of LocaleUtils2.getLaunchCount, taken in onCreate. routeToStartScreen splits its
     * routing at 10.
     */
    public static int launchCount = 0;
    /**
     * Set true only when proceedAfterConsent finds topics already stored in AppDatabase.
     */
    public static boolean topicsLoaded = false;

    // 关键字 启动场景
    public String deepLink;

    public final void openNextScreen() {
        /* Determine destination:
         * - no country saved and under 10 launches -> SelectCountryActivity;
         * - several editions available, none chosen yet -> SelectEditionActivity;
         * - else the first-run onboarding (gated by onboard_1313) or the dashboard.
         */
        Intent next;
        if (LocaleUtils2.getCountry(this) == null && LocaleUtils2.getLaunchCount(this) < 10) {
            next = new Intent(this, SelectCountryActivity.class);
        } else if (LocaleUtils2.hasManyEditions(this) && !LocaleUtils2.isEditionChosen(this)) {
            next = new Intent(this, SelectEditionActivity.class);
        } else {
            boolean onboard = true;
            try {
                // Onboarding is skipped only when the trimmed remote value equals "old", ignoring
                // case. The default "new", any other value, or an exception all open
                // FirstRunActivity.
                onboard = !"old".equalsIgnoreCase(RemoteConfig.getString(this, "onboard_1313", "new").trim());
            } catch (Exception ignored) { }
            if (onboard) {
                next = new Intent(this, FirstRunActivity.class);
            } else {
                next = new Intent(this, DashboardActivity.class);

                // 启动一次位置预取任务
                Future<?> pending = LocationHelper.locationTask;
                // Checked again under the LocationHelper class lock, so concurrent callers cannot
                // both submit a task while locationTask is null.
                synchronized (LocationHelper.class) {
                    try {
                        Context appContext = getApplicationContext();
                        if (LocationHelper.locationTask == null && LocationHelper.shouldPrefetch(appContext)) {
                            ExecutorService service = Executors.newSingleThreadExecutor();
                            LocationHelper.locationTaskStartedAt = System.currentTimeMillis();
                            LocationHelper.locationTask = service.submit(new AppContextJob(appContext, 1));
                            // shutdown() stops the executor from taking new work but lets the
                            // submitted job run to completion, and the thread exits afterwards.
                            service.shutdown();
                        }
                    } catch (Exception e) {
                        // Resetting to null on failure lets a later call attempt the prefetch
                        // again.
                        LocationHelper.locationTask = null;
                    }
                }
            }
        }
        startActivity(next);
        finish();
    }

    /**
     * When CountryPrefs asks for an edition lookup, MultiTask kind 2 runs on a new thread named
     * "bn-edition" and is given a main-looper Handler and SplashStep kind 2. Otherwise the next
     * screen opens directly on the calling thread.
     */
    public final void checkEditionAndOpen() {

        if (CountryPrefs.needsEditionLookup(this)) {
            SplashStep callback = new SplashStep(this, 2);
            Context appContext = getApplicationContext();
            Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new MultiTask(appContext, handler, this, callback, 2), "bn-edition").start();
        } else {
            openNextScreen();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 记录启动类型
        try {
            String[] lt = new String[1];
            // computeStartType writes the start type into lt[0] and returns the value stored as
            // backgroundSinceMs. Any Throwable only zeroes backgroundSinceMs, so tracking never
            // blocks the launch.
            LaunchTracker.backgroundSinceMs = LaunchTracker.computeStartType(lt);
            LaunchTracker.lastStartType = lt[0];
            LaunchTracker.firstFrameDone = false;
            LaunchTracker.preDrawTracked = false;
        } catch (Throwable ignored) {
            LaunchTracker.backgroundSinceMs = 0;
        }
        super.onCreate(savedInstanceState);

        // 预加载缓存（最多每 60 秒一次）
        ExecutorService executor = OfflineNewsLoader.executor;
        synchronized (OfflineNewsLoader.class) {
            try {
                Context appContext = getApplicationContext();
                // A new prefetch is submitted when none exists or the last one began at least
                // 60000 ms ago. For example, a launch 30 s after the last prefetch reuses it,
                // while one 61 s after submits a new one.
                if (OfflineNewsLoader.prefetchTask == null || System.currentTimeMillis() - OfflineNewsLoader.prefetchTime >= 60000L) {
                    AppDatabase.getInstance(appContext);
                    // When the database is not ready, nothing is submitted and prefetchTime is
                    // left alone, so the next launch tries again.
                    if (AppDatabase.isReady()) {
                        OfflineNewsLoader.prefetchTime = System.currentTimeMillis();
                        OfflineNewsLoader.prefetchKey = OfflineNewsLoader.buildCacheKey(appContext);
                        OfflineNewsLoader.prefetchTask = OfflineNewsLoader.executor.submit(new AppContextJob(appContext, 5));
                    }
                }
            } catch (Exception e) {
                OfflineNewsLoader.prefetchTask = null;
            }
        }

        // Read before markSessionStarted is called below.
        launchCount = LocaleUtils2.getLaunchCount(this);

        LocaleUtils2.markSessionStarted(this);

        // 读取深层链接
        try { deepLink = getIntent().getStringExtra("deepLink"); } catch (Exception ignored) { }

        if (SettingItem.readSetting(77, this, true)) {

            final Context ctx = getApplicationContext();

            // StartupTask kind 22 is queued through LaunchTracker.postWhenIdle with the
            // application context, and only when setting 77 reads true.
            LaunchTracker.postWhenIdle(new StartupTask(ctx, 22));
        }

        FcmTopicHelper.subscribeOldOrMixed(this);

        try {

            // Exceptions from the topic subscription are dropped so the launch continues.
            FirebaseMessaging.getInstance().subscribeToTopic("news123");
        }catch (Exception ignored) {}


        LocaleUtils2.logEvent(this, "Open the app", "splash");

        // 读取用户同意状态
        Boolean consent = false;
        try {
            // Missing or unreadable preferences leave consent false, which sends
            // proceedAfterConsent down its fresh-run branch.
            consent = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Consent", false);
        } catch (Exception ignored) { }

        LaunchTracker.idleCheckScheduled = !consent.booleanValue();

        boolean publisherIdsAlreadyProvided = LocaleUtils2.isDeferredLinkDone(this);

        try {
            if (publisherIdsAlreadyProvided || deepLink != null) {
                proceedAfterConsent(consent);
            } else {
                final AtomicBoolean handled = new AtomicBoolean(false);
                final Boolean consentFinal = consent;
                // Safety net: if the callback stalls, advance anyway.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(this, handled, consentFinal, 3), 2500);
                // 获取延迟深层链接
                DeferredLinkHandler linkHandler = new DeferredLinkHandler(this, handled, consentFinal, 1);
                Validate.notNull(this, "context");
                String appId = FacebookSdk.getApplicationId();
                Context appContext = getApplicationContext();
                AppLinkData.fetchDeferredAppLinkData(appContext, appId, linkHandler);
            }

        } catch (Exception e) {

            // Any failure while setting up the deferred link fetch proceeds straight away instead
            // of leaving the splash waiting.
            proceedAfterConsent(consent);
        }

        try{
            // Seconds, not milliseconds, are stored under both keys. The "firstinstallapp" write
            // has its own try, so a failure there still lets "trackfirstinstallapp" be written.
            if(AppSettings.getFirstInstallTime(this) == 0){
                long currentTimestamp = System.currentTimeMillis() / 1000; // Converts milliseconds to seconds

                try {

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putLong("firstinstallapp", currentTimestamp);
                    editor.commit();
                }catch (Exception ignored) {}

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putLong("trackfirstinstallapp", currentTimestamp);
                editor.commit();

            }
        }catch (Exception ignored) {}

        try {
            LocaleUtils2.updateInstallTime(this);

        }catch (Exception ignored) {}

        Long timePush = 0L;
        try {

            //获取通知时间如果这是0，它意味着第一次
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            timePush = sharedPreferences.getLong("timejoinedtheapp", 0);

        }catch (Exception ignored) {}

        //第一次安装时设置时间（现在+1天）
        try {
            // A stored 0, which is also the default when the key is missing, means the time was
            // never set. For example, a first launch at 1,000,000 s stores 1,086,400.
            if(timePush == 0){


                long oneDayLaterTimestamp = (System.currentTimeMillis() / 1000L) + 86400L; // Add 86400 seconds / 1 day


                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putLong("timejoinedtheapp", oneDayLaterTimestamp);
                editor.commit();

            }

        }catch (Exception ignored) {}

        Long timePushFriend = 0L;
        try {

            //获取通知时间，如果该值为 0，则表示第一次
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            timePushFriend = sharedPreferences.getLong("timejoinedtheapp_friend", 0);

        }catch (Exception ignored) {}

        try {
            //第一次安装时设置时间（现在+3天）
            if(timePushFriend == 0){


                // 259200 s is three days. The check reads "timejoinedtheapp_friend" from the
                // default preferences, while the write goes through
                // LocaleUtils2.setFriendJoinTime.
                long oneDayLaterTimestamp = (System.currentTimeMillis() / 1000L) + 259200L; // Add 259200 seconds / 3days
                LocaleUtils2.setFriendJoinTime(this, oneDayLaterTimestamp);

            }

        }catch (Exception ignored) {}

        // If country lookup is allowed, only the prefetch starts. Otherwise, and only when no
        // country is saved, CountryTask and AddCommentPopHolder each start on the shared executor
        // in their own try block.
        if (CountryDetector.isCountryLookupAllowed(this)) CountryDetector.startPrefetch(this);
        else if (LocaleUtils2.getCountry(this) == null) {

            try { new CountryTask(this).executeOn(BackgroundTask4.EXECUTOR, new String[0]); } catch (Exception ignored) { }
            try { new AddCommentPopHolder(this).executeOn(BackgroundTask4.EXECUTOR, new String[0]); } catch (Exception ignored) { }
        }


    }

    /**
     * Without consent, it marks a fresh run and new install, calls prepareFreshRun, then either
     * detects the country with a 3500 value and SplashStep kind 0 or goes through
     * checkEditionAndOpen. With consent, it ensures topics exist and routes. Any exception falls
     * back to routeToStartScreen.
     */
    public final void proceedAfterConsent(Boolean consent) {
        try {
            if (!consent) {

                Future<?> locationFuture = LocationHelper.locationTask;

                try { PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("bn_auto_city_fresh_run", true).apply(); } catch (Exception ignored) { }

                try { PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("bn_fr_new_install", true).apply(); } catch (Exception ignored) { }

                LocaleUtils2.prepareFreshRun(this);

                if (CountryDetector.isCountryLookupAllowed(this)) {

                    CountryDetector.detectCountryAsync(this, 3500, new SplashStep(this, 0));
                } else {

                    checkEditionAndOpen();
                }

            } else {

                AppDatabase.getInstance(this);
                // An empty topic table only starts BackgroundTask2 with this activity. This branch
                // does not call routeToStartScreen itself.
                if (AppDatabase.getAllTopics().size() == 0) {

                    /* Topic list is empty: fetch topics */
                    new BackgroundTask2(this, this).executeOn(BackgroundTask4.EXECUTOR, new String[0]);
                } else {

                    topicsLoaded = true;
                    Topic.subscribeAll(getApplicationContext());

                    boolean cacheEnabled = AreclipseApi.cacheEnabled;
                    // BackgroundTaskThread kind 2 is started before routing, so it keeps running
                    // after the splash finishes.
                    new BackgroundTaskThread(this, 2).start();

                    /* Go to start screen */
                    routeToStartScreen(this);
                }
            }

            // Runs only after the consent branch completes without an exception.
            if (consent) DomExceptions.onConsentGiven(this);
        } catch (Exception e) {

            routeToStartScreen(this);
        }
    }

    /**
     * Routing splits at launchCount 10. For example, with launchCount 3, no country and lookup
     * allowed, it starts async detection and returns without leaving the splash. With launchCount
     * 3, a country set but edition id 0, it opens SelectCountryActivity. At 10 or more launches,
     * it chooses between edition selection and the dashboard.
     */
    public final void routeToStartScreen(SplashActivity activity) {
        try {
            Intent intent;

            if (launchCount < 10) {

                /* First 10 launches: check country settings	 */
                if (LocaleUtils2.getCountry(activity) == null && CountryDetector.isCountryLookupAllowed(activity)) {

                    CountryDetector.detectCountryAsync(activity, 3500, new SplashStep(this, 1));
                    return;
                }

                if (LocaleUtils2.getCountry(activity) == null || AppSettings.getEditionId(this) == 0) {

                    // The sign-up step is tracked only when AppDatabase reports no record for step
                    // 2. Step 4 below follows the same rule.
                    if (!AppDatabase.hasTrackingSignUp(2))
                        LocaleUtils2.trackSignUpStep(2, LocaleUtils2.getTrackingPrefix(this) + "_open_Countries_Activity");

                    intent = new Intent(activity, SelectCountryActivity.class);

                } else {

                    intent = new Intent(activity, DashboardActivity.class);
                }

            } else {

                /* After 10 launches: edition selection if several editions and none chosen yet, else dashboard. */
                if (LocaleUtils2.hasManyEditions(activity) && !LocaleUtils2.isEditionChosen(activity)) {

                    if (!AppDatabase.hasTrackingSignUp(4))
                        LocaleUtils2.trackSignUpStep(4, LocaleUtils2.getTrackingPrefix(this) + "_open_manyEdition_Activity");

                    // startEditionWindow is called before SelectEditionActivity is started.
                    LocaleUtils2.startEditionWindow(activity);

                    intent = new Intent(activity, SelectEditionActivity.class);

                } else {

                    intent = new Intent(activity, DashboardActivity.class);
                }
            }

            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            // This fallback starts the dashboard without finish(), so the splash stays in the back
            // stack.
            startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
        }
    }

}
