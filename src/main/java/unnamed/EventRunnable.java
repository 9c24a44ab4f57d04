package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends one analytics event off the main thread, by kind: 0 a notification prompt event
 * (NotificationPrompts), 1 a start-up event (LaunchTracker). Like AnalyticsHelper.logEvent, a
 * refused consent drops the event and a pending one queues it (at most 100).
 */
public final class EventRunnable implements Runnable {
    public final Context context;
    public final String name;
    public final Bundle params;
    public final int kind;

    public EventRunnable(Context context, String name, Bundle params, int kind) {
        this.context = context;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (AnalyticsHelper.consentState == 2) {
                return;
            }
            synchronized (AnalyticsHelper.pendingEvents) {
                if (AnalyticsHelper.consentState == 3) {
                    if (AnalyticsHelper.pendingEvents.size() < 100) {
                        AnalyticsHelper.pendingEvents.add(new Object[]{this.name, this.params});
                    }
                    return;
                }
            }
            FirebaseAnalytics.getInstance(this.context).logEvent(this.name, this.params);
        } catch (Throwable ignored) {
        }
    }
}
