/*
 * Base callback for item-range changes; every hook does nothing except onInserted, which forwards
 * to onChanged, and onAllChanged, which subclasses must implement.
 */
package unnamed;

public abstract class ItemRangeListener {
    public void onInserted(int positionStart, int itemCount) {
        onChanged(positionStart, itemCount);
    }

    public void onRemoved(int positionStart, int itemCount) {
    }

    public void onMoved(int fromPosition, int toPosition) {
    }

    public void onUpdated(int positionStart, int itemCount) {
    }

    public void onInvalidated() {
    }

    public void onChanged(int positionStart, int itemCount) {
    }

    public abstract void onAllChanged();
}
