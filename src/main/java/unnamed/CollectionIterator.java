/*
 * Walks either a CompactStore (kind 0) or a CompactIndex (kind 1) by index, with subclasses
 * deciding how an index becomes an element or a value. Both next and remove compare the
 * collection's modCount with the count this iterator expects and fail on a mismatch. The
 * lastReturned index is set by next and cleared by remove, so every remove must follow its own
 * next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class CollectionIterator implements Iterator {
   public final int kind;
   public final Object collection;
   public int expectedModCount;
   /**
    * Index that next will read, or -1 once iteration is exhausted or the collection was empty.
    */
   public int nextIndex;
   /**
    * Index most recently returned by next, or -1 when there is nothing for remove to act on.
    */
   public int lastReturned;

   public CollectionIterator(CompactStore collection) {
      this.kind = 0;
      this.collection = collection;
      this.expectedModCount = collection.modCount;
      // An empty collection starts at -1, so hasNext is false at once.
      this.nextIndex = collection.isEmpty() ? -1 : 0;
      this.lastReturned = -1;
   }

   public CollectionIterator(CompactIndex collection) {
      this.kind = 1;
      Objects.requireNonNull(collection);
      this.collection = collection;
      this.expectedModCount = collection.modCount;
      this.nextIndex = collection.isEmpty() ? -1 : 0;
      this.lastReturned = -1;
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         return this.nextIndex >= 0;
      default:
         return this.nextIndex >= 0;
      }
   }

   public abstract Object elementAt(int index);

   public abstract Object valueAt(int index);

   @Override
   public final Object next() {
      Object result = null;
      int next;
      switch(this.kind) {
      case 0: {
         CompactStore c = (CompactStore)this.collection;
         if (c.modCount == this.expectedModCount) {
            if (this.hasNext()) {
               int removeIndex = this.nextIndex;
               this.lastReturned = removeIndex;
               result = this.elementAt(removeIndex);
               next = this.nextIndex + 1;
               // Example: with size 3 and nextIndex 2, index 2 is returned and next becomes 3,
               // which is not below 3, so nextIndex turns -1.
               this.nextIndex = next < c.size ? next : -1;
            } else {
               ErrorLogger.failNoSuchElement();
            }
         } else {
            Logger2.failConcurrentModification();
         }
         return result;
      }
      default: {
         CompactIndex c = (CompactIndex)this.collection;
         if (c.modCount == this.expectedModCount) {
            if (this.hasNext()) {
               int removeIndex = this.nextIndex;
               this.lastReturned = removeIndex;
               result = this.valueAt(removeIndex);
               next = this.nextIndex + 1;
               this.nextIndex = next < c.size ? next : -1;
            } else {
               ErrorLogger.failNoSuchElement();
            }
         } else {
            Logger2.failConcurrentModification();
         }
         return result;
      }
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
      case 0: {
         CompactStore c = (CompactStore)this.collection;
         if (c.modCount == this.expectedModCount) {
            Preconditions.checkState("no calls to next() since the last call to remove()", this.lastReturned >= 0);
            // keep this iterator in step with its own modification
            this.expectedModCount += 32;
            int removeIndex = this.lastReturned;
            // The entry is fetched by index and then removed by value through the collection's own
            // remove.
            Object item = c.entries()[removeIndex];

            c.remove(item);
            // Steps back one place, on the basis that the entry after the removed one now sits one
            // index lower. From -1 it becomes -2, which still reads as exhausted.
            this.nextIndex--;
            // Clearing lastReturned makes a second remove without an intervening next fail the
            // state check.
            this.lastReturned = -1;
         } else {
            Logger2.failConcurrentModification();
         }
         return;
      }
      default: {
         CompactIndex c = (CompactIndex)this.collection;
         if (c.modCount == this.expectedModCount) {
            ViewHelper.checkState("no calls to next() since the last call to remove()", this.lastReturned >= 0);
            this.expectedModCount += 32;
            int removeIndex = this.lastReturned;
            Object value = c.entries()[removeIndex];

            c.remove(value);
            this.nextIndex--;
            this.lastReturned = -1;
         } else {
            Logger2.failConcurrentModification();
         }
         return;
      }
      }
   }
}
