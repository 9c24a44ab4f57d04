/*
 * A logging backend that accepts every level and picks a logger name for each event. The name
 * comes from the event's metadata, then from the backend's own name, then from the calling class.
 * It then hands the event to LogDispatcher with Level.ALL and the shared default tags and sink.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogBackend extends CallbackBase {
    public final Set tags;
    public final SerializerMap sink;
    public final Level level = Level.ALL;

    public LogBackend(String str) {
        super(str);
        Set set = LogDispatcher.DEFAULT_TAGS;
        this.tags = set;
        this.sink = LogDispatcher.DEFAULT_SINK;
    }

    @Override // unnamed.CallbackBase
    public final boolean isLoggable(Level level) {
        // Accepts every level; this method never filters anything out.
        return true;
    }

    @Override // unnamed.CallbackBase
    public final void log(LogEvent event) {
        String str = (String) event.getMetadata().findValue(LogKeys.LOGGER_NAME);
        if (str == null) {
            str = (String) this.name;
        }
        if (str == null) {
            LogSite site = event.logSite;
            if (site == null) {
                // Without a log site, the backend reports an illegal state and returns without
                // dispatching the event.
                Errors.illegalState("cannot request log site information prior to postProcess()");
                return;
            }
            String className = site.getClassName();
            // Cuts the name at the first '$' after the last '.', so a nested class such as
            // a.b.Outer$Inner logs under a.b.Outer.
            int lastIndexOf = className.lastIndexOf(46);
            int indexOf = className.indexOf(36, lastIndexOf);
            if (indexOf >= 0) {
                className = className.substring(0, indexOf);
            }
            str = className;
        }
        Level level = this.level;
        Set set = this.tags;
        LogDispatcher.dispatch(event, LoggerLookup.forName(str), level, set, this.sink);
    }
}
