/*
 * Checks the installed version code through ErrorReporter.checkPackageVersion and reports the
 * result to a callback, retrying with growing delays. Each retry is created at stage 0, so whether
 * it is scheduled or run at once, it re-posts a stage 1 copy to the host's executor, where the
 * check happens.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/* Stage 0 hands the check over to the host's executor; any other stage runs it and retries up to three attempts. */
public final class VersionCheckRetry implements Runnable {

    public final int stage;
    public final CheckerHost host;
    public final VersionCallback callback;
    public final int attempt;
    public final long delayMs;

    public VersionCheckRetry(CheckerHost host, VersionCallback callback, int attempt, long delayMs, int stage) {
        this.stage = stage;
        this.host = host;
        this.callback = callback;
        this.attempt = attempt;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        switch(stage) {
            case 0: {
                final VersionCheckRetry task = new VersionCheckRetry(
                        host, callback, attempt, delayMs, 1);
                host.executor.execute(task);
                return;
            }
            default: {
                final CheckerHost h = host;
                final VersionCallback cb = callback;

                try {
                    final Context ctx = h.context;
                    final PackageInfo info = ctx.getPackageManager()
                            .getPackageInfo(ctx.getPackageName(), 0);
                    final VersionResult result = ErrorReporter.checkPackageVersion(
                            ctx,
                            ctx.getPackageName(),
                            Integer.toString(info.versionCode));
                    // A successful result whose flags are exactly 0x8000 is retried like a
                    // failure; any other result, failed ones included, goes to the callback at
                    // once.
                    if (result.isSuccessful() && (result.getFlags() == 0x8000L)) {
                        // falls through to the retry below
                    } else {
                        // The callback runs inside the try, so an exception it throws is caught
                        // and also leads to a retry.
                        cb.onResult(result);
                        return;
                    }
                } catch (final Throwable ignored) {
                    // retry
                }

                // Once attempt 3 has failed, the callback gets null instead of a result.
                if (attempt >= 3) {
                    cb.onResult(null);
                    return;
                }

                // Attempt 1 schedules attempt 2 after 100; later attempts double the delay they
                // were given, so attempt 3 follows 200 after attempt 2.
                final long d = (attempt == 1)
                        ? 100L
                        : delayMs + delayMs;
                final VersionCheckRetry retry = new VersionCheckRetry(
                        h, cb, attempt + 1, d, 0);
                // A delay of 0 or less runs the stage 0 retry on this thread, and that retry still
                // hands the check to the executor.
                if (d > 0L) {
                    h.scheduler.schedule(retry, d);
                } else {
                    retry.run();
                }
                return;
            }
        }
    }
}
