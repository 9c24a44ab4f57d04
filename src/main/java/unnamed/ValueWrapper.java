/*
 * Chain entry that passes obj and i to ChainEntry, returns its stored delegate from getDelegate,
 * and always reports ValueMarker.VALUE as its value.
 */
package unnamed;

public final class ValueWrapper extends ChainEntry {
    public final ChainEntry delegate;

    public ValueWrapper(Object obj, int i, ChainEntry delegate) {
        super(obj, i);
        this.delegate = delegate;
    }

    @Override
    public final ChainLink getDelegate() {
        return this.delegate;
    }

    @Override
    public final Object getValue() {
        return ValueMarker.VALUE;
    }
}
