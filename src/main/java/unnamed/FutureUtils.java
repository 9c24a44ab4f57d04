/*
 * Static helpers for listenable futures: a fallback wrapper, a transform, immediate success or
 * failure, a blocking read that rides out interrupts, and a view that keeps cancellation from
 * reaching its source. catching and transform build the output future and register it as a
 * listener on the input, so the work runs when the input completes.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureUtils {
   /**
    * The output future is also the listener Runnable, so it computes its result once inputFuture
    * completes, running through the executor that UiHelpers.wrapExecutor returns.
    */
   public static t catching(ListenableFuture inputFuture, Class exceptionType, pf fallback, Executor executor) {
      int count = FutureCounters.count;
      t output = new t(inputFuture, exceptionType, fallback);
      inputFuture.addListener(output, UiHelpers.wrapExecutor(executor, output));
      return output;
   }

   /**
    * Precondition: the future must already be done, or checkState fails. An interrupt during get
    * is retried and the thread's interrupt flag is set again afterwards. Any throwable, including
    * an ExecutionException, is rethrown unchecked.
    */
   public static Object getUninterruptibly(Future future) {
      try {
         ar1.checkState(future.isDone(), "Future was expected to be done: %s", future);
         boolean interrupted = false;

         Object value;
         try {
            while(true) {
               Object result;
               try {
                  result = future.get();
               } catch (InterruptedException e) {
                  interrupted = true;
                  continue;
               }

               value = result;
               break;
            }
         } finally {
            if (interrupted) {
               Thread.currentThread().interrupt();
            }

         }

         return value;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static FailedResult2 immediateFailedFuture(Exception exception) {
      FailedResult2 future = new FailedResult2();
      future.setException(exception);
      return future;
   }

   public static ImmediateResult immediateFuture(Object value) {
      // Every null value shares the single NULL instance.
      return (ImmediateResult)(value == null ? ImmediateResult.NULL : new ImmediateResult(value));
   }

   public static ListenableFuture nonCancellationPropagating(ListenableFuture future) {
      // A finished future is returned as is; otherwise a DelegatingFuture follows it through a
      // direct-executor listener.
      if (future.isDone()) {
         return future;
      } else {
         DelegatingFuture propagatingFuture = new DelegatingFuture();
         propagatingFuture.delegate = future;
         future.addListener(propagatingFuture, DirectExecutor2.INSTANCE);
         return propagatingFuture;
      }
   }

   public static TransformingFuture transform(ListenableFuture inputFuture, pf function, Executor executor) {
      int count = FutureFlags.enabled;
      TransformingFuture output = new TransformingFuture(inputFuture, function);
      inputFuture.addListener(output, UiHelpers.wrapExecutor(executor, output));
      return output;
   }

   // Rethrows checked exceptions from get() without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
