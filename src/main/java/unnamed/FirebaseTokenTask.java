/*
 * Runs one of two jobs on a FirebaseMessaging instance, picked by mode. Mode 0 checks f.g() and
 * j(e()), then calls i(0L) only while l is false, checking l under the instance's lock. Any other
 * mode initializes ErrorReporter with the context. On API 29 and later it sends the
 * "proxy_retention" setting to the service when the stored preference is missing or differs from
 * g(). Finally it calls f() if g() is true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class FirebaseTokenTask implements Runnable {
    public final int mode;
    public final FirebaseMessaging messaging;

    public FirebaseTokenTask(FirebaseMessaging messaging, int mode) {
        this.mode = mode;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final FirebaseMessaging messaging = this.messaging;
                if (messaging.f.g() && messaging.j(messaging.e())) {
                    synchronized (messaging) {
                        if (!messaging.l) {
                            messaging.i(0L);
                            return;
                        }
                    }
                }

                return;
            default:
                FirebaseMessaging firebaseMessaging = this.messaging;
                Context context = firebaseMessaging.b;
                ErrorReporter.initialize(context);
                DependencyContainer container = firebaseMessaging.c;
                boolean retain = firebaseMessaging.g();
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = PushHelper.getMessagingPrefs(context);
                    // Nothing is sent when the stored value already matches, so repeated runs with
                    // an unchanged setting make no call.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retain) {
                        RpcClient rpc = (RpcClient) container.keys;
                        Task task;
                        // Older service versions get an already failed task instead of a request.
                        if (rpc.metadata.getGmsVersion() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", retain);
                            IpcClient client = IpcClient.getInstance(rpc.context);
                            int requestId;
                            // Taking the id under the client's lock keeps ids distinct across
                            // threads.
                            synchronized (client) {
                                requestId = client.nextRequestId++;
                            }

                            task = client.send(new IpcRequest(requestId, 4, bundle, 0));
                        } else {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }

                        // Only a success listener is attached, so a failed task leads to no
                        // further action here.
                        task.addOnSuccessListener(new DispatchingExecutor(2), new ProxyRetentionSaver(context, retain));
                    }
                }

                if (firebaseMessaging.g()) {
                    firebaseMessaging.f();
                }

                return;
        }
    }
}
