/*
 * An executor that routes runnables by kind. 0 sends them to the AndroidX ArchTaskExecutor disk-IO
 * pool, 1 discards them, and any other value runs them at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
   public final int kind;

   public DispatchingExecutor(int kind) {
      this.kind = kind;
   }

   private final void dispatch(Runnable runnable) {
   }

   @Override
   public final void execute(Runnable runnable) {
      switch(this.kind) {
         case 0:
            androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
            return;
         case 1:
            // this kind drops the runnable
            break;
         default:
            runnable.run();
            break;
      }
   }
}
