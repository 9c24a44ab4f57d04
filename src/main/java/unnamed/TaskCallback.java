/*
 * Single-method callback, invoked with no arguments when a task finishes.
 */
package unnamed;

public interface TaskCallback {
    void onFinished();
}
