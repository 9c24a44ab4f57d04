/*
 * Tracking listener that adds the latest network capabilities and a transport code to click data.
 * It also supplies futures that run a CollectorRunnable on the given executor. The network and
 * capabilities fields are public, and trackClick reads them under the instance lock.
 */
package unnamed;

import android.content.Context;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkStateReporter implements ViewTrackingListener, FutureProvider {
    public final Context context;
    public final ExecutorService executor;
    public Network network = null;
    public NetworkCapabilities capabilities = null;

    public NetworkStateReporter(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public final void trackImpression(HashMap hashMap) {
    }

    @Override
    public final void trackClick(HashMap hashMap) {
        long j;
        NetworkCapabilities m;
        synchronized (this) {
            m = this.capabilities;
        }
        hashMap.put("", m);
        synchronized (this) {
            // Transports are tested in the order 4, 1, 0, so capabilities reporting both 4 and 1
            // yield code 2; no capabilities, or none of these transports, gives -1.
            if (this.capabilities == null) {
                j = -1;
            } else if (this.capabilities.hasTransport(4)) {
                j = 2;
            } else if (this.capabilities.hasTransport(1)) {
                j = 1;
            } else {
                j = this.capabilities.hasTransport(0) ? 0 : -1;
            }
        }
        hashMap.put("", j);
    }

    @Override
    public final void trackViewVisible(HashMap hashMap, Context context, View view) {
    }

    @Override
    public final ListenableFuture fetchFuture() {
        // The runnable is adapted to a callable with a null result and wrapped in a
        // ListenableTask. That task is queued on the executor and also returned as the future.
        CollectorRunnable runnable = new CollectorRunnable(this, 3);
        ListenableTask future = new ListenableTask(Executors.callable(runnable, null));
        executor.execute(future);
        return future;
    }
}
