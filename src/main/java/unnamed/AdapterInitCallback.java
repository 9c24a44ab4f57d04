/*
 * Receives the outcome of one adapter's initialization, either by a direct call or as a binder
 * transaction, and records it. Both outcomes run under the shared lock and follow the same order.
 * They log the elapsed time since startTime to the tracker, notify its event log and status
 * listener, update and report the status builder, and finally complete resultListener with true or
 * false.
 */
package unnamed;

import android.os.Parcel;
import android.os.SystemClock;

public final class AdapterInitCallback extends BaseBinder implements AdapterInitListener {
    public final Object lock;
    public final String adapterName;
    public final long startTime;
    public final AdapterStatusBuilder status;
    public final SettableResult resultListener;
    public final InitializationTracker initializer;

    /**
     * The startTime passed in should be an elapsedRealtime reading, because both callbacks
     * subtract it from that clock. A null initializer throws NullPointerException before the field
     * is set, while the other arguments are stored unchecked.
     */
    public AdapterInitCallback(long startTime, Object lock, String adapterName, SettableResult resultListener, InitializationTracker initializer, AdapterStatusBuilder status) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.lock = lock;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.status = status;
        this.resultListener = resultListener;
        if (initializer == null) {
            throw new NullPointerException();
        } else {
            this.initializer = initializer;
        }
    }

    @Override
    public final void onFailure(String error) {
        synchronized (this.lock) {
            InitializationTracker tracker = this.initializer;
            String name = this.adapterName;
            // Elapsed milliseconds are narrowed to int. The failure message is passed through as
            // recorded, while the listeners receive the fixed reason "error" instead.
            tracker.recordResult(name, (int) (SystemClock.elapsedRealtime() - this.startTime), error, false);
            tracker.eventLog.onAdapterFailed(name, "error");
            tracker.statusListener.onAdapterFailed(name, "error");
            this.status.setDescription(error);
            this.status.setReady(false);
            tracker.statusReporter.report(this.status.build());
            // The result is set last, so anyone waiting on it sees the tracker and status already
            // updated.
            this.resultListener.set(Boolean.FALSE);
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                onSuccess();
                break;
            case 3:
                String message = data.readString();
                ParcelUtil.finishReading(data);
                onFailure(message);
                break;
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }

    @Override
    public final void onSuccess() {
        synchronized (this.lock) {
            InitializationTracker tracker = this.initializer;
            String name = this.adapterName;
            // Success records an empty message and leaves the status description unchanged.
            tracker.recordResult(name, (int) (SystemClock.elapsedRealtime() - this.startTime), "", true);
            tracker.eventLog.onAdapterReady(name);
            tracker.statusListener.onAdapterReady(name);
            this.status.setReady(true);
            tracker.statusReporter.report(this.status.build());
            this.resultListener.set(Boolean.TRUE);
        }
    }
}
