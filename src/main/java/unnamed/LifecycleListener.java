package unnamed;

/**
 * Receives start and stop callbacks, each given the LifecycleListener2 provider.
 */
public interface LifecycleListener {
    void onStart(LifecycleListener2 provider);
    void onStop(LifecycleListener2 provider);
}
