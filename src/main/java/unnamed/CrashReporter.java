/*
 * Records exceptions through a registered core: getInstance looks the reporter up in
 * ServiceLocator, and recordException queues each non-null throwable on the core's common worker.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

public final class CrashReporter {
    public final CrashCore core;

    public CrashReporter(CrashCore crashCore) {
        this.core = crashCore;
    }

    public static CrashReporter getInstance() {
        CrashReporter crashReporter = (CrashReporter) ServiceLocator.getInstance().get(CrashReporter.class);
        if (crashReporter != null) {
            return crashReporter;
        }
        // When no reporter is registered, fail is called, and null is returned only if that call
        // returns.
        NullCheckHelper.fail("FirebaseCrashlytics component is not present.");
        return null;
    }

    public final void recordException(Throwable th) {
        if (th == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
            return;
        }
        Map map = Collections.EMPTY_MAP;
        // The throwable is only queued here, so recording finishes after this method returns.
        CrashCore crashCore = this.core;
        ((TaskWorker) crashCore.executors.commonWorker).submit(new RecordExceptionTask(crashCore, th));
    }
}
