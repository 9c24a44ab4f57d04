package unnamed;

/**
 * Told when a running animation or operation is cancelled.
 */
public interface CancelListener {
    void onCancel();
}
