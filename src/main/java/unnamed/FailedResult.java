/*
 * Wraps a failure cause and rejects a null one; FAILURE is a shared instance whose cause is a
 * FailureException.
 */
package unnamed;

public final class FailedResult {
    public static final FailedResult FAILURE;
    public final Throwable cause;

    static {
        FAILURE = new FailedResult(new FailureException("Failure occurred while trying to finish a future.", 1));
    }

    public FailedResult(Throwable th) {
        th.getClass();
        this.cause = th;
    }
}
