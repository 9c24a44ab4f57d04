package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The library jobs that R8 merged into BackgroundTask9: an executor hand-off (kind 0) and
 * WorkManager's work spec lookup (every kind not listed). Only the libraries build them; the real
 * libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class BackgroundTask9Lib implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask9Lib(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ExecutorWrapper executorWrapper = (ExecutorWrapper) this.first;
                Callable callable = (Callable) this.second;
                ComponentHolder componentHolder = (ComponentHolder) this.third;
                // Returns the Future from submit without waiting for the callable.
                return executorWrapper.executor.submit(new DispatchRunnable(18, callable, componentHolder));
            default:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
                ArrayList results = (ArrayList) this.second;
                String key = (String) this.third;
                WorkDatabase workDatabase = listenerRegistry.workDatabase;
                WorkDao dao = workDatabase.x();
                dao.getClass();
                // Query results are appended to the caller's list before the lookup by key is
                // returned.
                results.addAll((List) QueryRunner.execute(dao.database, true, false, new QueryCallback(key, 20)));
                return workDatabase.w().e(key);
        }
    }
}
