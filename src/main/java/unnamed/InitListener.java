package unnamed;

/**
 * Told whether an SDK finished its initialisation (DispatchRunnable4 kind 1).
 */
public interface InitListener {
    void onInitSucceeded();

    void onInitFailed();
}
