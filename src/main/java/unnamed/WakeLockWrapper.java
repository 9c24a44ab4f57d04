package unnamed;

import android.os.PowerManager;

/**
 * A counted wake lock with a tag. The lock stays held while refCount is above zero; the timeout
 * task (TaskRunnable4 kind 9) force-releases it.
 */
public final class WakeLockWrapper {
    public final Object lock = new Object();
    public final PowerManager.WakeLock wakeLock;
    public final String tag;
    public int refCount;

    public WakeLockWrapper(PowerManager.WakeLock wakeLock, String tag) {
        this.wakeLock = wakeLock;
        this.tag = tag;
    }

    public final boolean isHeld() {
        synchronized (this.lock) {
            return this.refCount > 0;
        }
    }

    public final void release() {
        synchronized (this.lock) {
            if (this.refCount > 0 && --this.refCount == 0 && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        }
    }

    public final void forceRelease() {
        synchronized (this.lock) {
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
            if (!this.wakeLock.isHeld()) {
                this.refCount = 0;
            }
        }
    }
}
