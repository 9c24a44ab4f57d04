package unnamed;

/**
 * Receives the result of a background task on the main thread (BackgroundTasks.runInSerial /
 * runInBackground); a failed task delivers null.
 */
public interface BitmapCallback2 {
    void onComplete(Object result);
}
