/*
 * Timeout handler for a pending load: unless the holder's result is already done, it reports
 * elapsed time and a timeout status through the LoadTracker, submits a failed event report, and
 * completes the holder with false. The check and the completion happen under the shared lock, so
 * they are atomic against other code that synchronizes on it.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeoutTask implements Runnable {
    public final LoadTracker request;
    public final Object lock;
    public final ResultHolder future;
    public final String requestId;
    public final long startTime;
    public final EventReport report;

    public TimeoutTask(long startTime, Object lock, String requestId, ResultHolder future, LoadTracker request, EventReport report) {
        this.request = request;
        this.lock = lock;
        this.future = future;
        this.requestId = requestId;
        this.startTime = startTime;
        this.report = report;
    }

    @Override
    public final void run() {
        LoadTracker runnable = this.request;
        Object lock = this.lock;
        ResultHolder future = this.future;
        String requestId = this.requestId;
        long startTime = this.startTime;
        EventReport report = this.report;
        synchronized (lock) {
            // The load finished first, so nothing is reported.
            if (future.result.isDone()) {
                return;
            }
            // Milliseconds, assuming startTime was taken from elapsedRealtime; the cast truncates
            // to int.
            int elapsed = (int) (SystemClock.elapsedRealtime() - startTime);
            runnable.reportStatus(requestId, elapsed, "Timeout.", false);
            runnable.listener.onStatus(requestId, "timeout");
            runnable.observer.onStatus(requestId, "timeout");
            ReportSink sink = runnable.sink;
            report.setError("Timeout");
            report.setSuccess(false);
            sink.submit(report.build());
            future.complete(Boolean.FALSE);
        }
    }
}
