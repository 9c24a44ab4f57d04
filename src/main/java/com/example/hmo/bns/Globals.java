package com.example.hmo.bns;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import unnamed.AppActionRunnable;
import unnamed.AppDatabase;
import unnamed.InterstitialAdManager;
import unnamed.ActivityLifecycleDispatcher;

/**
 * The app's Application: counts the started and resumed activities, remembers when the app went to
 * the background, and sets up at start what the libraries' manifests would have (Firebase with
 * local options, WorkManager) plus the notification channels and the sign-in return tracking.
 */
public class Globals extends Application implements Application.ActivityLifecycleCallbacks {

    /** Local Firebase options: the app talks to no Google project. */
    private static final String LOCAL_APP_ID = "1:100000000000:android:0000000000000000";
    private static final String LOCAL_PROJECT_ID = "local-news-app";
    private static final String LOCAL_API_KEY = "AIzaSyLocal0000000000000000000000000000";

    public static volatile Globals instance;
    /** 1 once onCreate has set the app up. */
    public static volatile int initState;
    public static volatile int status;
    public static volatile int mode;
    /** Activities started and not yet stopped. */
    public static volatile int activeCount;
    /** Activities resumed and not yet paused. */
    public static volatile int foregroundActivities;
    /** When the last activity stopped (ms); the dashboard consumes (zeroes) it on return. */
    public static volatile long lastBackgroundTime;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initFirebase(this);
        // The app's static database helpers need it open in every process start (push, widget, link).
        AppDatabase.getInstance(this);
        try {
            WorkManager.initialize(this, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialised) {
            // initialised by a test or an earlier call
        }
        registerActivityLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(3));
        new Handler(Looper.getMainLooper()).post(new AppActionRunnable(this, 14));
        mode = 1;
        status = 1;
        initState = 1;
    }

    public static void initFirebase(Context context) {
        try {
            if (FirebaseApp.getApps(context).isEmpty()) {
                FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                        .setApplicationId(LOCAL_APP_ID)
                        .setProjectId(LOCAL_PROJECT_ID)
                        .setApiKey(LOCAL_API_KEY)
                        .setGcmSenderId("100000000000")
                        .build());
            }
        } catch (Exception ignored) {
            // Firebase features stay off; the app's own calls catch their failures
        }
    }

    /** Whether a frame of the throwable's stack comes from a class whose name contains one of the parts. */
    public static boolean stackContains(Throwable throwable, String... parts) {
        for (StackTraceElement element : throwable.getStackTrace()) {
            String name = element.getClassName();
            for (String part : parts) {
                if (name.contains(part)) return true;
            }
        }
        return false;
    }

    /** Below Android 10 the saved fragments are not restored (their classes may be gone), so the activity starts clean. */
    public static void prepareSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundActivities++;
        InterstitialAdManager.onActivityEntered(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (foregroundActivities > 0) foregroundActivities--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activeCount > 0) activeCount--;
        if (activeCount == 0) lastBackgroundTime = System.currentTimeMillis();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
