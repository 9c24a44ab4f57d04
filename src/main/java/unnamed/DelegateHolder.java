/*
 * Holds a single v22 reference, fixed when the object is constructed.
 */
package unnamed;

public final class DelegateHolder {
    public final v22 delegate;

    public DelegateHolder(v22 delegate) {
        this.delegate = delegate;
    }
}
