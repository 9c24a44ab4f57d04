/*
 * Future whose blocking get calls wait in the base class's awaitValue, with or without a timeout.
 * The cancelled state is read from the stored value.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ListenableFutureBase
        extends FutureBase
        implements b0.e {

    @Override
    public final Object get() throws InterruptedException {

        return awaitValue();
    }

    @Override
    public final Object get(
            long timeout,
            TimeUnit unit
    )
            throws InterruptedException,
            TimeoutException {

        return awaitValue(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {

        // Reports cancelled only when the stored value is a b0.a. Any other value, including a
        // completed result, gives false.
        return valueField instanceof
                b0.a;
    }
}
