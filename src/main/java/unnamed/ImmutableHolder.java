/*
 * Wraps one Store and delegates equality, hashing and string form to it; EMPTY wraps a fresh
 * Store.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ImmutableHolder {
   public static final Converter defaultConverter = new Converter(14);
   public static final ImmutableHolder EMPTY;
   public final Store store;

   static {
      List emptyList = Collections.EMPTY_LIST;
      EMPTY = new ImmutableHolder(new Store());
   }

   public ImmutableHolder(Store store) {
      this.store = store;
   }

   @Override
   public boolean equals(Object object) {
      if (object instanceof ImmutableHolder) {
         ImmutableHolder that = (ImmutableHolder) object;
         return that.store.equals(this.store);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The hash is the bitwise complement of the store's hash, which stays consistent with equals
      // because both depend only on the store.
      return ~this.store.hashCode();
   }

   @Override
   public String toString() {
      return this.store.toString();
   }
}
