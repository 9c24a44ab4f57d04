/*
 * Samples used Java heap on a single background scheduler and packs each reading into a
 * MemorySample. startCollecting (re)schedules a CollectRunnable at a fixed rate with the caller's
 * MemoryState. buildSample stamps the reading with the state's start time plus elapsed time.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemoryMetricsCollector {

    public static final Logger2 logger = Logger2.getInstance();

    public final ScheduledExecutorService executor;
    public final ConcurrentLinkedQueue samples;
    public final Runtime runtime;
    public ScheduledFuture collectTask = null;
    /**
     * Holds -1 until startCollecting is first called. After that it stores the last requested
     * period, even if scheduling was rejected.
     */
    public long intervalMs = -1;

    public MemoryMetricsCollector() {
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.samples = new ConcurrentLinkedQueue<>();
        this.runtime = Runtime.getRuntime();
    }

    /**
     * Synchronized so that concurrent restarts cannot both read the same previous task. An initial
     * delay of 0 takes the first sample at once.
     */
    public final synchronized void startCollecting(long onceEvery, MemoryState metrics) {
        intervalMs = onceEvery;
        try {
            final ScheduledFuture previous = this.collectTask;
            this.collectTask =
                    executor.scheduleAtFixedRate(
                            new CollectRunnable(this, metrics, 0), 0L, onceEvery, TimeUnit.MILLISECONDS);
            // The new task is scheduled before the old one is cancelled. cancel(false) lets a
            // collection that is already running finish rather than interrupting it.
            if (previous != null) {
                previous.cancel(false);
            }
        } catch (RejectedExecutionException e) {
            logger.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    public final MemorySample buildSample(MemoryState monitor) {
        if (monitor != null) {
            // Timestamp in microseconds: the monitor's start plus the elapsed time, for example
            // 1000000 + 250 = 1000250.
            final long time = monitor.startTimeMicros + monitor.getElapsedMicros();

            final SampleBuilder builder = MemorySample.newBuilder();
            // copyOnWrite runs before each setter call that writes to builder.instance.
            builder.copyOnWrite();
            MemorySample.setTimestamp((MemorySample) builder.instance, time);

            // Used heap converted to kilobytes
            final long usedBytes = runtime.totalMemory() - runtime.freeMemory();
            // Multiplies before dividing, so the integer division by 1024 truncates only once at
            // the end.
            final long lowPrecisionKB = NameFormatter.bytesPerUnit(5) * usedBytes / 1024L;
            // Clamps values outside the int range to Integer.MIN_VALUE or MAX_VALUE instead of
            // wrapping around.
            final int lowPrecisionB = IntMath.saturatedCast(lowPrecisionKB);
            builder.copyOnWrite();
            MemorySample.setUsedKb((MemorySample) builder.instance, lowPrecisionB);

            return (MemorySample) builder.build();
        }
        // A null monitor gives a null sample rather than an exception.
        return null;
    }

}
