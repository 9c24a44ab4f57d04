/*
 * Calls the delegate once and caches its result, using double-checked locking so later calls read
 * the cached value without taking the lock. A delegate that throws leaves the supplier
 * uninitialized, so the next call retries.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements Serializable, ValueSupplier {
    public final transient Monitor lock = new Monitor();
    public final ValueSupplier delegate;
    /**
     * Volatile and set only after value is written, so a thread that sees it true also sees value.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(ValueSupplier supplier) {
        this.delegate = supplier;
    }

    /**
     * Deserialization does not restore the transient lock, so a fresh instance is built around the
     * delegate, dropping any cached value.
     */
    private Object readResolve() {
        return new MemoizingSupplier(this.delegate);
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Shows the cached value once computed, otherwise the delegate.
        return UrlBuilder.concat("Suppliers.memoize(",
                (this.initialized ? UrlBuilder.concat("<supplier that returned ", String.valueOf(this.value), ">") : this.delegate).toString(), ")");
    }
}
