/*
 * Turns item add and remove events into dispatched handlers: IndexedHandler with code 4 for adds,
 * IndexedListener with code 7 for removals.
 */
package unnamed;

import java.util.Set;

public final class DispatchQueue extends AdResult
implements ItemListener {
  public DispatchQueue(final Set set) {
    super(set);
  }


  @Override
  public final void onItemAdded(final ItemAddedEvent added) {
    dispatch(new IndexedHandler(added, 4));
  }

  @Override
  public final void onItemRemoved(final ItemRemovedEvent item) {
    dispatch(new IndexedListener(item, 7));
  }
}
