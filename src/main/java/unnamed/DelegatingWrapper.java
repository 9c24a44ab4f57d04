/*
 * Entry that stores another BaseEntry and returns it from getDelegate, while passing obj and i to
 * BaseEntry.
 */
package unnamed;

public final class DelegatingWrapper extends BaseEntry {
    public final BaseEntry delegate;

    public DelegatingWrapper(Object obj, int i, BaseEntry delegate) {
        super(obj, i);
        this.delegate = delegate;
    }

    @Override
    public final DataSource2 getDelegate() {
        return this.delegate;
    }
}
