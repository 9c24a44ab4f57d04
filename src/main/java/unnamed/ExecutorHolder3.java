/*
 * Wraps a single Executor in a final field so it can be passed along.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder3 {
   public final Executor executor;

   public ExecutorHolder3(Executor executor) {
      this.executor = executor;
   }
}
