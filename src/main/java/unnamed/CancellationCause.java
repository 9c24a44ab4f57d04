/*
 * Holds a Throwable as the cause of a cancellation and exposes two shared instances whose creation
 * depends on a settings flag.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationCause {
    public static CancellationCause CANCELLED;

    public static CancellationCause CANCELLED_STACKLESS;

    public final Throwable cause;

    public CancellationCause(CancellationException exn) {
        cause = exn;
    }

    static {
        // When causes are generated, both shared instances stay null. Otherwise they are two
        // distinct objects, each with a null cause.
        if (CancellationSettings.generateCauses) {
            CANCELLED_STACKLESS = null;
            CANCELLED = null;
        } else {
            CANCELLED_STACKLESS = new CancellationCause(null);
            CancellationCause cancellationCause = new CancellationCause(null);
            CANCELLED = cancellationCause;
        }
    }
}
