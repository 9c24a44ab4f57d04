/*
 * Builds the class-wide logger named Phlogger once, when the class is first loaded. If logging
 * configuration is already present, it builds a ConfiguredLogger from that configuration directly.
 * Otherwise it makes a DeferredLogger, gives it a provisional delegate chosen by DeferredLogger's
 * static switches (a console logger, a level-OFF configured logger, or none), and queues it in
 * PendingLoggers. If configuration arrives meanwhile, every queued logger gets a ConfiguredLogger
 * and pending output is flushed.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class PhloggerHolder {
    public static final NewsActionHandler logger;

    static {
        ((DeviceStackUtils) LogBackendHolder.backend).getClass();
        AtomicReference configRef = DeferredLogger.configRef;
        Object config = configRef.get();
        String name = "Phlogger";
        LoggerBackend backend;
        if (config == null) {
            // Nested class names use '$'; turn them into '.' unless a package separator comes first
            for (int i = 7; i >= 0; i--) {
                // "Phlogger" contains neither '$' nor '.', so the loop runs to the end and the
                // name stays unchanged.
                char charAt = "Phlogger".charAt(i);
                if (charAt == '$') {
                    name = "Phlogger".replace('$', '.');
                    break;
                }
                if (charAt == '.') {
                    break;
                }
            }
            DeferredLogger deferred = new DeferredLogger(name);
            backend = deferred;
            if (!DeferredLogger.useConsole && !DeferredLogger.useConsoleFallback) {
                if (DeferredLogger.useFilteredBackend) {
                    LogConfig defaults = ConfiguredLogger.DEFAULT_CONFIG;
                    Set tags = defaults.tags;
                    LogOptions options = defaults.options;
                    Level level = Level.OFF;
                    deferred.delegate = new ConfiguredLogger(name, level, tags, options);
                } else {
                    deferred.delegate = null;
                }
            } else {
                deferred.delegate = new ConsoleLogger(name);
            }
            ConcurrentLinkedQueue queue = PendingLoggers.queue;
            // The logger is queued before configRef is checked again, so a configuration that
            // arrives in between still reaches it through the loop below.
            queue.offer(backend);
            // Configuration arrived meanwhile: configure every queued logger now
            if (configRef.get() != null) {
                while (true) {
                    DeferredLogger pending = (DeferredLogger) queue.poll();
                    if (pending == null) {
                        break;
                    }
                    // The configuration is read again for each polled logger, and this class's own
                    // logger is among them.
                    LogConfig current = (LogConfig) configRef.get();
                    String pendingName = (String) pending.name;
                    Level level = current.level;
                    Set tags = current.tags;
                    LogOptions options = current.options;
                    pending.delegate = new ConfiguredLogger(pendingName, level, tags, options);
                }
                DeferredLogger.flushPending();
            }
        } else {
            LogConfig current = (LogConfig) configRef.get();
            Level level = current.level;
            Set tags = current.tags;
            LogOptions options = current.options;
            backend = new ConfiguredLogger("Phlogger", level, tags, options);
        }
        logger = new NewsActionHandler(backend);
    }
}
