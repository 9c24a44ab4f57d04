package unnamed;

/**
 * An action kept until it can run (TaskRunnable4's default kind, ReadNewsActivity on resume).
 */
public interface PendingAction {
    void perform();
}
