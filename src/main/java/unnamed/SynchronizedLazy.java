/*
 * A lazy value that runs its initializer at most once, even across threads, using double-checked
 * locking. The first getValue that finds the marker locks, checks again, runs the initializer,
 * publishes the result through the volatile field, and drops the initializer. Serializing swaps
 * this object for a ResolvedLazy holding the value, which forces initialization.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements e92, Serializable {
   public gn1 initializer;
   public final Object lock;
   public volatile Object value;

   private final Object writeReplace() {
      return new ResolvedLazy(this.getValue());
   }

   public SynchronizedLazy(gn1 initializer) {
      this.initializer = initializer;
      this.value = LazyMarker.INSTANCE;
      // The lock is the object itself, so outside code that synchronizes on this instance shares
      // the lock.
      this.lock = this;
   }

   public final boolean isInitialized() {
      return this.value != LazyMarker.INSTANCE;
   }

   @Override
   public final Object getValue() {
      Object current = this.value;
      LazyMarker uninitialized = LazyMarker.INSTANCE;
      if (current != uninitialized) {
         return current;
      }

      Object result;
      synchronized (this.lock) {
         result = this.value;
         if (result == uninitialized) {
            gn1 factory = this.initializer;
            // If the initializer throws, value keeps the marker and the initializer is kept, so
            // the next call tries again.
            result = factory.invoke();
            this.value = result;
            this.initializer = null;
         }
      }

      return result;
   }

   @Override
   public final String toString() {
      String text;
      // toString does not force initialization. It prints a fixed message until a value exists.
      if (this.isInitialized()) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }
}
