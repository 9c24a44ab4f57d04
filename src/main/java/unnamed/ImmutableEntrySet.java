/*
 * A set view whose order and contents come from a prebuilt list, while lookups go to a map.
 * Iteration, asList and copyIntoArray all delegate to the list. contains is true when map.get
 * returns non-null for the argument, and size reads the map's size field. isPartialView returns
 * true.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableEntrySet extends LazyHolder {

   public final transient ImmutableMap map;
   public final transient StridedArrayList2 list;

   public ImmutableEntrySet(ImmutableMap map,
         StridedArrayList2 list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final AbstractIterator entryIterator() {
      return list.listIterator(0);
   }

   @Override
   public final boolean contains(Object o) {
      return map.get(o) != null;
   }

   @Override
   public final ImmutableList asList() {
      return list;
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final int copyIntoArray(Object[] array, int offset) {
      return list.copyIntoArray(array, offset);
   }

   @Override
   public final Iterator iterator() {
      return list.listIterator(0);
   }

   @Override
   public final int size() {
      return map.size;
   }
}
