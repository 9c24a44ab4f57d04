// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics, because firebase-crashlytics is not served here
// and its backend can't be had: a recorded exception goes to the log (tag FirebaseCrashlytics), nowhere else.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
