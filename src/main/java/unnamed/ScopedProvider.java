/*
 * Wraps a TaskSource so the first value its get() returns is cached and handed out from then on;
 * of() returns an already scoped provider unchanged. instance holds the UNINITIALIZED sentinel
 * until the first successful get(), after which the wrapped provider is dropped.
 */
package unnamed;

public final class ScopedProvider implements TaskSource {
   public static final Object UNINITIALIZED = new Object();
   public volatile Object instance;
   public volatile TaskSource provider;

   public static TaskSource of(TaskSource provider) {
      if (provider instanceof ScopedProvider) {
         return provider;
      } else {
         ScopedProvider scoped = new ScopedProvider();
         scoped.instance = UNINITIALIZED;
         scoped.provider = provider;
         return scoped;
      }
   }

   @Override
   public final Object get() {
      Object current = this.instance;
      Object uninitialized = UNINITIALIZED;
      // Fast path: once a value is cached, it is read from the volatile field without locking.
      if (current != uninitialized) {
         return current;
      } else {
         synchronized (this) {
            current = this.instance;
            // Checked again under the lock, because another thread may have stored a value while
            // this one waited.
            if (current == uninitialized) {
               current = this.provider.get();
               // A recursive get() from inside provider.get() on the same thread can re-enter the
               // lock and store a value first; a different value there throws, while the same
               // object is accepted.
               Object existing = this.instance;
               if (existing != uninitialized && existing != current) {
                  StringBuilder message = new StringBuilder();
                  message.append("Scoped provider was invoked recursively returning different results: ");
                  message.append(existing);
                  message.append(" & ");
                  message.append(current);
                  message.append(". ");
                  message.append("This is likely due to a circular dependency.");
                  throw new IllegalStateException(message.toString());
               }

               this.instance = current;
               // Cleared only after instance is set, so the fast path never needs the provider
               // again.
               this.provider = null;
            }

            return current;
         }
      }
   }
}
