/*
 * Declares start, stop and destroy callbacks for implementers to handle as lifecycle events.
 */
package unnamed;

public interface LifecycleListener2 {
    void onDestroy();
    void onStart();
    void onStop();
}
