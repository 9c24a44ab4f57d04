/*
 * Indexed list backed directly by the given array, with a shared empty instance; get relies only
 * on the array's own bounds check.
 */
package unnamed;

public final class ObjectList extends IndexedListIterator {
  public static final ObjectList EMPTY = new ObjectList(new Object[0]);
  public final Object[] elements;

  public ObjectList(Object[] elements) {
    super(0, 0);
    this.elements = elements;
  }

  @Override
  public final Object get(int i) {
    return this.elements[i];
  }
}
