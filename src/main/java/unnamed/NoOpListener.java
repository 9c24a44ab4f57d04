/*
 * Implements ItemListener with empty methods, ignoring every added and removed item.
 */
package unnamed;

public final class NoOpListener implements ItemListener {
    @Override
    public final void onItemAdded(AddedItem item) {
    }

    @Override
    public final void onItemRemoved(RemovedItem item) {
    }
}
