/*
 * List view that applies a function to each element of a backing list whenever it is read. Size,
 * emptiness and index bounds come straight from the backing list. Removals change the backing
 * list, and remove returns the transformed element. Iteration goes through a
 * ConvertingListIterator wrapped around the backing list's own iterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformingList extends AbstractList implements RandomAccess, Serializable {
   public final List list;
   public final Function3 function;

   public TransformingList(List list, Function3 function) {
      // Fails fast with a NullPointerException if the list is null.
      list.getClass();
      this.list = list;
      this.function = function;
   }

   public final Object get(int index) {
      return this.function.apply(this.list.get(index));
   }

   public final boolean isEmpty() {
      return this.list.isEmpty();
   }

   public final Iterator iterator() {
      return this.listIterator();
   }

   public final ListIterator listIterator(int index) {
      return new ConvertingListIterator(this, this.list.listIterator(index), 0);
   }

   public final Object remove(int index) {
      return this.function.apply(this.list.remove(index));
   }

   public final void removeRange(int fromIndex, int toIndex) {
      this.list.subList(fromIndex, toIndex).clear();
   }

   public final int size() {
      return this.list.size();
   }
}
