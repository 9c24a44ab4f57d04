/*
 * Holds the WorkManager log tag for StorageNotLowTracker, built once with Logger.tagWithPrefix.
 */
package unnamed;

public abstract class LogTags {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("StorageNotLowTracker");
}
