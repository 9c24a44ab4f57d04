/*
 * Runs one job chosen by kind, reading its inputs from owner and target after casting them to the
 * types that kind needs. A kind with no case, such as 1 or 5, makes run do nothing. Kinds 2 to 4
 * share one pattern: they send a payload to every listener held by a TrackerHolder. Kinds 6 to 10
 * work on com.facebook classes. Kinds 7, 8 and 10 first check DisabledClasses and pass any
 * Throwable to DisabledClasses.handleThrowable instead of letting it escape run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Pair;
import android.widget.LinearLayout;

import com.example.hmo.bns.WeatherActivity;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.pops.pop_addComment;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The library jobs that R8 merged under this name: ExoPlayer's wake lock release (kind 0),
 * the cast/tracker listener fan-out (2 to 4) and the Facebook SDK graph batch, app events and login
 * logger (6 to 10). Only the libraries build them; the real libraries serve them, so this file stays
 * out of the build (.ci/left-out.txt).
 *
 * Runs one of several tasks chosen by kind; owner and target must have the types the matching
 * branch casts to.
 * The app's own part that shared the name is AppTaskRunnable.
 */
public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Picks the branch in run and never changes after construction.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public BackgroundTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0:
                WakeLockHolder d = (WakeLockHolder) obj2;
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj;
                // Holding the holder's monitor while reading the flag and the wakeLock field keeps
                // this step ordered against other code synchronized on the same holder. Nothing is
                // released when the flag is false or wakeLock is null.
                synchronized (d) {
                    if (atomicBoolean.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) d.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 2:
                TrackerHolder trackerHolder = (TrackerHolder) obj2;
                String str = (String) obj;
                ListenerHolder listenerHolder = trackerHolder.listenerHolder;
                // Each listener gets onMessage with the holder's getInstance() and the string
                // target. Kinds 3 and 4 do the same with onEvent and onUpdate and their own
                // payload types.
                Iterator it = listenerHolder.getListeners().iterator();
                while (it.hasNext()) {
                    ((EventListener) it.next()).onMessage(listenerHolder.getInstance(), str);
                }
                return;
            case 3:
                TrackerHolder trackerHolder2 = (TrackerHolder) obj2;
                EventPayloadA eventPayloadA = (EventPayloadA) obj;
                ListenerHolder listenerHolder2 = trackerHolder2.listenerHolder;
                Iterator it2 = listenerHolder2.getListeners().iterator();
                while (it2.hasNext()) {
                    ((EventListener) it2.next()).onEvent(listenerHolder2.getInstance(), eventPayloadA);
                }
                return;
            case 4:
                TrackerHolder trackerHolder3 = (TrackerHolder) obj2;
                EventPayloadB eventPayloadB = (EventPayloadB) obj;
                ListenerHolder listenerHolder3 = trackerHolder3.listenerHolder;
                Iterator it3 = listenerHolder3.getListeners().iterator();
                while (it3.hasNext()) {
                    ((EventListener) it3.next()).onUpdate(listenerHolder3.getInstance(), eventPayloadB);
                }
                return;
            case 6:
                ArrayList arrayList = (ArrayList) obj2;
                com.facebook.k0 batch = (com.facebook.k0) obj;
                // First calls each pair's first element with its second element, in list order.
                // Only after that does it run the a field of each entry in batch.d.
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Pair pair = (Pair) arrayList.get(index);
                    index++;
                    com.facebook.e0 callback = (com.facebook.e0) pair.first;
                    com.facebook.l0 response = (com.facebook.l0) pair.second;
                    callback.a(response);
                }
                ArrayList callbacks = batch.d;
                int size2 = callbacks.size();
                int index2 = 0;
                while (index2 < size2) {
                    Object callbackEntry = callbacks.get(index2);
                    index2++;
                    ((com.facebook.h) callbackEntry).a.run();
                }
                return;
            case 7:
                com.facebook.appevents.b eventKey = (com.facebook.appevents.b) obj2;
                com.facebook.appevents.e appEvent = (com.facebook.appevents.e) obj;
                // Skips the whole job while this class is listed in DisabledClasses.
                if (DisabledClasses.disabled.contains(com.facebook.appevents.i.class)) {
                    return;
                }
                try {
                    com.facebook.h0 collection = com.facebook.appevents.i.a;
                    // The lookup and append happen under the lock of the shared collection, so
                    // concurrent jobs of this kind do not interleave on it. An eventKey with no
                    // state is ignored.
                    synchronized (collection) {
                        com.facebook.appevents.u eventState = collection.e(eventKey);
                        if (eventState != null) {
                            eventState.a(appEvent);
                        }
                    }
                    String unusedField = com.facebook.appevents.k.c_2;
                    // When c.k() is not 2 and d() exceeds 100, i.d(5) runs at once. Otherwise a
                    // run of i.d is scheduled 15 seconds later, but only if c_2 shows none is
                    // pending yet.
                    if (com.facebook.c.k() != 2 && com.facebook.appevents.i.a.d() > 100) {
                        com.facebook.appevents.i.d(5);
                        return;
                    } else {
                        if (com.facebook.appevents.i.c_2 == null) {
                            com.facebook.appevents.i.c_2 = com.facebook.appevents.i.b_2.schedule(com.facebook.appevents.i.d, 15L, TimeUnit.SECONDS);
                            return;
                        }
                        return;
                    }
                } catch (Throwable th) {
                    DisabledClasses.handleThrowable(com.facebook.appevents.i.class, th);
                    return;
                }
            case 8:
                com.facebook.appevents.b eventKey2 = (com.facebook.appevents.b) obj2;
                com.facebook.appevents.u eventState2 = (com.facebook.appevents.u) obj;
                if (DisabledClasses.disabled.contains(com.facebook.appevents.i.class)) {
                    return;
                }
                try {
                    // Hands the key and state to j.i, with the same disabled-class guard and error
                    // handling as kind 7.
                    com.facebook.appevents.j.i(eventKey2, eventState2);
                    return;
                } catch (Throwable th2) {
                    DisabledClasses.handleThrowable(com.facebook.appevents.i.class, th2);
                    return;
                }
            case 9:
                Context context = (Context) obj2;
                com.facebook.appevents.k logger = (com.facebook.appevents.k) obj;
                Bundle bundle = new Bundle();
                // classNames and keys are parallel arrays of 11 entries, matched by index in the
                // loop below.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                        "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"};
                String[] keys = {"core_lib_included", "login_lib_included", "share_lib_included",
                        "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                        "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                        "billing_client_lib_included", "billing_service_lib_included"};
                int i3 = 0;
                for (int i4 = 0; i4 < 11; i4++) {
                    String str2 = classNames[i4];
                    String str3 = keys[i4];
                    try {
                        // Each class that loads sets its key to 1 and bit i4 in the mask. For
                        // example, finding only the first and third names sets bits 0 and 2,
                        // giving mask 5.
                        Class.forName(str2);
                        bundle.putInt(str3, 1);
                        i3 |= 1 << i4;
                    } catch (ClassNotFoundException unused) {
                    }
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0, so a first run that finds no classes logs nothing. The new mask
                // is saved asynchronously with apply.
                if (sharedPreferences.getInt("kitsBitmask", 0) != i3) {
                    sharedPreferences.edit().putInt("kitsBitmask", i3).apply();
                    logger.h("fb_sdk_initialize", bundle);
                    return;
                }
                return;
            case 10:
                com.facebook.login.r loginLogger = (com.facebook.login.r) obj2;
                Bundle bundle2 = (Bundle) obj;
                if (DisabledClasses.disabled.contains(com.facebook.login.r.class)) {
                    return;
                }
                try {
                    // Logs the heartbeat event with the supplied bundle; failures go to
                    // handleThrowable rather than out of run.
                    loginLogger.a("fb_mobile_login_heartbeat", bundle2);
                    return;
                } catch (Throwable th3) {
                    DisabledClasses.handleThrowable(com.facebook.login.r.class, th3);
                    return;
                }
        }
    }
}
