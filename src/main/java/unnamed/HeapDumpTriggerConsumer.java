/*
 * Handles one trigger type delivered as an Integer, decides whether a heap dump was generated, and
 * records the result for the session. The generated flag is taken from the constructor when
 * heapDumpPresent is true; otherwise, for trigger 7 only, it scans rootDir/profiling for files
 * accepted by DumpFileFilter and tests them against the session start-time file's modification
 * time. The outcome is logged at debug level, built into a TriggerInfo and JSON-encoded into the
 * session's profiling-manager-info file. Write failures are logged as warnings and not rethrown.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

public final class HeapDumpTriggerConsumer
implements Consumer {
    public final ProfilingContext profilingDeps;
    /**
     * When true, the directory scan is skipped and the heap dump is reported as generated for
     * every trigger type.
     */
    public final boolean heapDumpPresent;
    public final File rootDir;
    public final String sessionId;
    public final boolean heapDumpEnabled;

    public HeapDumpTriggerConsumer(ProfilingContext profilingContext, boolean bl, File file, String string2, boolean bl2) {
        this.profilingDeps = profilingContext;
        this.heapDumpPresent = bl;
        this.rootDir = file;
        this.sessionId = string2;
        this.heapDumpEnabled = bl2;
    }

    @Override
    public final void accept(Object o) {
        Integer n = (Integer) o;
        FileStore fileStore = ((CrashlyticsHolder) this.profilingDeps.crashlytics).fileStore;
        boolean bl;
        if (this.heapDumpPresent) {
            bl = true;
        } else {
            bl = false;
            // Only trigger 7 scans the directory; any other type with heapDumpPresent false
            // reports no heap dump.
            if (n == 7) {
                boolean anyMatch;
                // The start-time file's last-modified time is the reference each candidate dump is
                // checked against by DumpTimePredicate.
                long l = fileStore.getFile(this.sessionId, "start-time").lastModified();
                File file = new File(this.rootDir, "profiling");
                if (file.exists() && file.isDirectory()) {
                    File[] fileArray = file.listFiles(new DumpFileFilter(9));
                    // A null listing or an empty directory both count as no heap dump.
                    if (fileArray != null && fileArray.length != 0) {
                        anyMatch = Arrays.stream(fileArray).anyMatch(new DumpTimePredicate(l));
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "No heap dumps present", null);
                        }
                        anyMatch = false;
                    }
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Directory profiling/ doesn't exit", null);
                    }
                    anyMatch = false;
                }
                if (anyMatch) {
                    bl = true;
                }
            }
        }
        String string2 = "Trigger present; " + n + ", heap dump collection enabled? " + (this.heapDumpEnabled ? "yes" : "no") + ", heap dump generated? " + (bl ? "yes" : "no");
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", string2, null);
        }
        TriggerInfoBuilder infoBuilder = new TriggerInfoBuilder();
        infoBuilder.triggerType = n;
        byte flags = (byte) (infoBuilder.setFlags | 1);
        infoBuilder.heapDumpCollectionEnabled = this.heapDumpEnabled;
        infoBuilder.heapDumpGenerated = bl;
        infoBuilder.setFlags = (byte) ((byte) (flags | 2) | 4);
        TriggerInfo triggerInfo = infoBuilder.build();
        TriggerEnvelope triggerEnvelope = new TriggerEnvelope(triggerInfo);
        // An IOException while encoding or persisting is logged with the session id and swallowed,
        // so the caller never sees the failure.
        try {
            String string4 = ProfilingJson.encoder.encode(triggerEnvelope);
            CrashlyticsHolder.persist(fileStore.getFile(this.sessionId, "profiling-manager-info"), string4);
        }
        catch (IOException iOException) {
            Log.w("FirebaseCrashlytics", "Could not persist Profiling Manager info " + this.sessionId, iOException);
        }
    }
}
