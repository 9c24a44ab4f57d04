/*
 * AdResult subclass that only passes the wrapped object to the superclass constructor.
 */
package unnamed;

public final class ObjectEvent extends AdResult {
    public ObjectEvent(Object obj) {
        super(obj);
    }
}
