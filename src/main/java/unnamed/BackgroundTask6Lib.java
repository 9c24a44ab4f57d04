package unnamed;

import android.os.ConditionVariable;

/**
 * The library threads that R8 merged into BackgroundTask6: ExoPlayer's cache initialisation (4)
 * and the ads SDK's worker threads (6). Only those libraries start them; the real libraries serve
 * them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class BackgroundTask6Lib extends Thread {
    public final Object target;
    public final Object payload;
    public final int taskType;

    public BackgroundTask6Lib(AdWorkerThreadFactory adWorkerThreadFactory, Runnable runnable, String name, Runnable runnable2) {
        super(runnable, name);
        this.taskType = 6;
        this.target = runnable2;
        this.payload = adWorkerThreadFactory;
    }

    public BackgroundTask6Lib(CacheStore cache, ConditionVariable conditionVariable) {
        super("ExoPlayer:SimpleCacheInit");
        this.taskType = 4;
        this.payload = cache;
        this.target = conditionVariable;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 4:
                synchronized ((CacheStore) payload) {
                    ((ConditionVariable) target).open();
                    CacheStore.initialize((CacheStore) payload);
                    ((CacheStore) payload).evictor.getClass();
                    return;
                }
            default:
                android.os.Process.setThreadPriority(((AdWorkerThreadFactory) payload).priority);
                ((Runnable) target).run();
                return;
        }
    }
}
