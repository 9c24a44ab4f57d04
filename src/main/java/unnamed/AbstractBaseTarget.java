/*
 * Abstract base whose constructor always passes 0 to IndexedBase.
 */
package unnamed;

public abstract class AbstractBaseTarget extends IndexedBase {
    protected AbstractBaseTarget() {
        super(0);
    }
}
