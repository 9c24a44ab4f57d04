/*
 * Declares a cancellable job, used as a coroutine context element, with start, cancel, join, child
 * attachment and completion handlers.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends CoroutineContextElement {
    ChildHandle attachChild(ChildJob child);

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    JobSequence getChildren();

    DisposableHandle invokeOnCompletion(CacheKey handler);

    /**
     * The flags choose whether the handler runs during cancelling and whether it runs at once if
     * the job is already done.
     */
    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CacheKey handler);

    boolean isActive();

    boolean isCancelled();

    Object join(Continuation2 continuation);

    boolean start();
}
