/*
 * Iterator over exactly one value: next() returns the constructor's value once, then hasNext()
 * turns false.
 */
package unnamed;

public final class SingleValueIterator extends BaseIterator {
    /**
     * Sentinel compared by identity, so even a null value is returned once.
     */
    public static final Object unsetMarker = new Object();
      public Object value;

    public SingleValueIterator(Object value) {
        super(4);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return this.value != unsetMarker;
    }

    @Override
    public final Object next() {
        Object obj = this.value;
        if (obj != unsetMarker) {
            this.value = unsetMarker;
            return obj;
        }
        ErrorLogger.noSuchElement();
        return null;
    }
}
