/*
 * Receives add and remove events, each carrying its own item type.
 */
package unnamed;

public interface ItemListener {
	public abstract void onItemAdded(AddedItem item);
	public abstract void onItemRemoved(RemovedItem item);
}
