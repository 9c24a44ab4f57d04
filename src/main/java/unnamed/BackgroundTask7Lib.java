/*
 * Runs one of three jobs picked by taskType, casting target and argument to the types that job
 * needs. Kind 3 queues an intent, resolves and caches the app's messaging event service, starts it
 * and returns a status code. Kind 9 runs an action, stores its result on the request and releases
 * the request's latch. Kind 2 writes a config payload to a private file under the storage lock.
 * Any other kind does nothing and returns null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The library jobs that R8 merged into BackgroundTask7: Firebase Messaging's service start (kind 3),
 * Facebook's request call (9) and Remote Config's file write (2). Only the libraries build them; the
 * real libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class BackgroundTask7Lib implements Callable {
    public final int taskType;
    /**
     * target and argument are cast only inside call(), so a pairing that does not match taskType
     * fails there with ClassCastException, not at construction.
     */
    public final Object target;
    public final Object argument;

    public BackgroundTask7Lib(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.taskType) {
            case 3:
                Context context2 = (Context) this.target;
                Intent intent = (Intent) this.argument;
                ViewTypeMapping starter = ViewTypeMapping.getInstance();
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }
                ((ArrayDeque) starter.intentQueue).offer(intent);
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(context2.getPackageName());
                String str = null;
                // Locking the shared starter lets only one caller resolve the service name; later
                // calls reuse the cached name. When resolution fails nothing is cached, so the
                // next call tries again.
                synchronized (starter) {
                    if (((String) starter.serviceName) != null) {
                        str = (String) starter.serviceName;
                    } else {
                        ResolveInfo resolveService = context2.getPackageManager().resolveService(serviceIntent, 0);
                        if (resolveService != null && resolveService.serviceInfo != null) {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            if (context2.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                                // A leading dot marks a name relative to the package, e.g. package
                                // com.x with .Svc gives com.x.Svc.
                                if (serviceInfo.name.startsWith(".")) {
                                    starter.serviceName = context2.getPackageName() + serviceInfo.name;
                                } else {
                                    starter.serviceName = serviceInfo.name;
                                }
                                str = (String) starter.serviceName;
                            } else {
                                Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name);
                            }
                        } else {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                        }
                    }
                }
                // Without a resolved name the intent is limited only to this package, not to one
                // class.
                if (str != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(str));
                    }
                    serviceIntent.setClassName(context2.getPackageName(), str);
                }
                // Status codes: -1 means a service started, 404 that no component matched, 401 a
                // SecurityException and 402 an IllegalStateException during the start.
                int i;
                try {
                    ComponentName componentName;
                    if (starter.canUseWakeLock(context2)) {
                        componentName = WakefulIntents.startWakefulService(context2, serviceIntent);
                    } else {
                        componentName = context2.startService(serviceIntent);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }
                    if (componentName == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        i = 404;
                    } else {
                        i = -1;
                    }
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    i = 401;
                } catch (IllegalStateException e2) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e2);
                    i = 402;
                }
                return Integer.valueOf(i);
            case 9:
                com.facebook.internal.a0 request = (com.facebook.internal.a0) this.target;
                com.facebook.z action = (com.facebook.z) this.argument;
                // The latch is counted down on both the normal and the throwing path, so a thread
                // waiting on it is released either way; when the action throws, request.a keeps
                // its earlier value and the Throwable propagates.
                try {
                    request.a = action.call();
                } catch (Throwable th) {
                    CountDownLatch countDownLatch2 = request.b;
                    if (countDownLatch2 != null) {
                        countDownLatch2.countDown();
                    }
                    throw th;
                }
                CountDownLatch countDownLatch = request.b;
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
                return null;
            case 2:
                StoredConfigReader reader = (StoredConfigReader) this.target;
                ConfigData data = (ConfigData) this.argument;
                ConfigStorage storage = reader.storage;
                // Writes to the same storage are serialized on it. Mode 0 opens the file privately
                // and replaces its contents, and the finally block closes the stream even when the
                // write throws, whose exception then leaves call().
                synchronized (storage) {
                    FileOutputStream openFileOutput = storage.context.openFileOutput(storage.fileName, 0);
                    try {
                        openFileOutput.write(data.payload.toString().getBytes("UTF-8"));
                    } finally {
                        openFileOutput.close();
                    }
                }
                return null;
        }
        // An unknown taskType returns null, the same as kinds 9 and 2.
        return null;
    }
}
