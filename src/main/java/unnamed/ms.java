package unnamed;

/**
 * The billing client's result reporter: s(reason, operation, code) records a failed billing
 * operation (TaskRunnable4 kind 15 reports a timeout).
 */
public abstract class ms {
    public abstract void s(int reason, int operation, int code);
}
