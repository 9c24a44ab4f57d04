/*
 * Loads a ConfigSnapshot from ConfigStorage on the given executor and caches the load Task, so a
 * successful result is reused. readStoredConfig returns that result directly once it exists;
 * otherwise it starts or joins the load and blocks for up to five seconds. Access to loadTask is
 * guarded by this object's lock.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class StoredConfigReader {
    public static final HashMap INSTANCES = new HashMap();
    public static final DispatchingExecutor BACKGROUND_EXECUTOR = new DispatchingExecutor(2);
    public final ConfigStorage storage;
    public final Executor executor;
    public Task loadTask = null;

    public StoredConfigReader(Executor executor, ConfigStorage storage) {
        this.executor = executor;
        this.storage = storage;
    }

    /**
     * Registers one listener for success, failure and cancellation, then waits up to five seconds
     * on the listener's latch; a cancelled task ends in an ExecutionException.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        TaskCompletionListener taskCompletionListener = new TaskCompletionListener(5);
        Executor executor = BACKGROUND_EXECUTOR;
        task.addOnSuccessListener(executor, taskCompletionListener);
        task.addOnFailureListener(executor, taskCompletionListener);
        task.addOnCanceledListener(executor, taskCompletionListener);
        if (((CountDownLatch) taskCompletionListener.latch).await(5L, TimeUnit.SECONDS)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public final synchronized Task getOrStartLoad() {
        Task task = this.loadTask;
        // Starts a new load when none exists or the last one finished without success; a load
        // still running, or one that succeeded, is reused.
        if (task == null || task.isComplete() && !this.loadTask.isSuccessful()) {
            this.loadTask = Tasks.call(this.executor, new ConfigLoadCallable(this.storage, 0));
        }
        return this.loadTask;
    }

    public final ConfigSnapshot readStoredConfig() {
        // The fast path holds the lock only to check the cached task; the blocking wait below runs
        // outside it, so other callers are not held up during the wait.
        synchronized (this) {
            Task task = this.loadTask;
            if (task != null && task.isSuccessful()) {
                return (ConfigSnapshot) this.loadTask.getResult();
            }
        }
        try {
            return (ConfigSnapshot) awaitTask(getOrStartLoad());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            // Interruption, failure and timeout all return null, so callers must treat null as
            // meaning no stored config.
            return null;
        }
    }
}
