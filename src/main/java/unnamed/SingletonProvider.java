/*
 * Shares one TextLayoutCache: the static instance builds one cache when the class loads and wraps
 * it in an InstanceSupplier. get() returns that supplier's value field cast to TextLayoutCache.
 */
package unnamed;

public final class SingletonProvider implements Supplier2 {

    public static final SingletonProvider instance = new SingletonProvider();
    public final InstanceSupplier delegate;

    public SingletonProvider() {
        TextLayoutCache textLayoutCache = new TextLayoutCache();
        this.delegate = new InstanceSupplier(textLayoutCache);
    }

    @Override
    public final Object get() {
        return (TextLayoutCache) this.delegate.value;
    }
}
