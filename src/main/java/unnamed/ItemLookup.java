/*
 * Maps positions to long ids, and ids back to their item lists and positions.
 */
package unnamed;

import java.util.List;

public interface ItemLookup {
  int size();
  long idAt(int i);
  List itemsFor(long id);
  int indexOf(long id);
}
