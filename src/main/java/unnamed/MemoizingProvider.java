/*
 * Wraps a Provider2 and keeps the value its delegate returns. getValue first reads the volatile
 * instance field without a lock. While that field still holds the UNINITIALIZED sentinel, getValue
 * locks, checks again, calls the delegate, stores the result and drops the delegate. The static
 * helpers return the argument unchanged when it already has this behavior.
 */
package unnamed;

import java.util.Objects;

/**
 * Provider that caches the first value obtained from its delegate.
 * Code is written to be thread-safe.
 */
public final class MemoizingProvider implements Provider2, ValueSupplier2 {
    public static final Object UNINITIALIZED = new Object();

    /**
     * Returns the argument itself when it is already a MemoizingProvider, so the caching is not
     * layered.
     */
    public static MemoizingProvider wrap(Provider2 delegate) {
        if (delegate instanceof MemoizingProvider) {
            return (MemoizingProvider) delegate;
        }
        return new MemoizingProvider(delegate);
    }

    /**
     * Any ValueSupplier2 is returned unchanged, not only instances of this class.
     */
    public static ValueSupplier2 ensureLazy(Provider2 provider) {
        if (provider instanceof ValueSupplier2) {
            return (ValueSupplier2) provider;
        }
        // Rejects a null provider.
        return new MemoizingProvider(Objects.requireNonNull(provider));
    }

    public volatile Provider2 delegate;
    /**
     * Uses a private sentinel rather than null, so a null result from the delegate is cached too.
     */
    public volatile Object instance = UNINITIALIZED;

    public MemoizingProvider(Provider2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object getValue() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.getValue();
                    // A recursive call through the delegate, made on this thread while it holds
                    // the lock, may already have set instance. The same result is accepted, and a
                    // different one throws.
                    Object currentValue = instance;
                    if (currentValue != UNINITIALIZED && currentValue != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentValue + " & " + result + ". This is likely "
                                        + "due to a circular dependency."
                        );
                    }
                    instance = result;
                    // The delegate is no longer needed once the value is cached.
                    delegate = null;
                }
            }
        }
        return result;
    }

}
