/*
 * Iterates three kinds of collection with one cursor, choosing the behaviour from kind. Kind 0
 * walks a FieldIndexHolder's table, and kind 1 walks a RangeSet's slice of its backing store. Any
 * other kind walks a FilteredBoxList, which fills its cached list from an underlying iterator on
 * demand. position counts the items already returned and is the only mutable state. remove is not
 * supported for any kind.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

public final class CollectionIterator2 implements Iterator {

   public final int kind;
   public final AbstractCollection source;
   public int position;

   public CollectionIterator2(AbstractCollection source, int kind) {
      this.kind = kind;
      this.source = source;
      this.position = 0;
   }

   @Override
   public final boolean hasNext() {
      int kind = this.kind;
      boolean hasMore = true;
      AbstractCollection source = this.source;
      switch (kind) {
         case 0:
            FieldIndexTable table = (FieldIndexTable) ((FieldIndexHolder) source).table;
            return this.position >= table.uniqueCount ? false : hasMore;
         case 1:
            int position = this.position;
            RangeSet set = (RangeSet) source;
            // A RangeSet with start 3 and end 7 yields 4 items, store.items[3] to store.items[6].
            return position >= set.getEnd() - set.getStart() ? false : hasMore;
         default:
            position = this.position;
            FilteredBoxList box = (FilteredBoxList) source;
            return position >= box.list.size() && !box.iterator.hasNext() ? false : hasMore;
      }
   }

   @Override
   public final Object next() {
      int kind = this.kind;
      AbstractCollection source = this.source;
      switch (kind) {
         case 0:
            int index = this.position++;
            FieldIndexTable table = (FieldIndexTable) ((FieldIndexHolder) source).table;
            // The low five bits of each order entry choose the descriptor, so only 0 to 31 can be
            // reached. Nothing checks bounds here, so callers must call hasNext first.
            return table.getDescriptor(table.order[index] & 0x1f);
         case 1:
            int position = this.position;
            RangeSet set = (RangeSet) source;
            Object o;
            if (position < set.getEnd() - set.getStart()) {
               Store store = set.backing;
               index = set.getStart() + position;
               position++;
               o = store.items[index];
               this.position = position;
            } else {
               // Reading past the end reports through ErrorLogger and returns null instead of
               // throwing.
               ErrorLogger.reportUnreachable();
               o = null;
            }
            return o;
         default:
            position = this.position;
            FilteredBoxList box = (FilteredBoxList) source;
            List list = box.list;
            if (position < list.size()) {
               o = list.get(this.position++);
            } else {
               // At the end of the cached list, one item is pulled from the iterator and appended,
               // and next() runs again to return it from the list. With 2 cached items and
               // position 2, the third item is appended and returned, and position becomes 3.
               list.add(box.iterator.next());
               o = next();
            }
            return o;
      }
   }

   @Override
   public final void remove() {
      switch (kind) {
         case 0: throw new UnsupportedOperationException();
         case 1: throw new UnsupportedOperationException();
         default: throw new UnsupportedOperationException();
      }
   }
}
