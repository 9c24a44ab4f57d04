/*
 * A Gate whose release override does nothing at all.
 */
package unnamed;

public final class EmptyCallback extends Gate {
    @Override
    public final void release() {
    }
}
