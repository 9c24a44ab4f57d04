/*
 * Holds the WorkManager log tag, prefixed by Logger.tagWithPrefix, for constraint-tracking
 * messages.
 */
package unnamed;

public abstract class ConstraintTrackerLog {
    public static final String tag = androidx.work.Logger.tagWithPrefix("ConstraintTracker");
}
