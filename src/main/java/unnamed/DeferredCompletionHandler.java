package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

/**
 * Completion handler of a Deferred turned into a ListenableFuture (kind 0): the future of the
 * completer takes the Deferred's value, its failure, or is cancelled with it.
 */
public final class DeferredCompletionHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final FutureCompleter completer;
    public final Deferred deferred;

    public DeferredCompletionHandler(int kind, FutureCompleter completer, Deferred deferred) {
        this.kind = kind;
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        SafeFuture future = (SafeFuture) this.completer.future;
        if (cause == null) {
            future.delegate.set(this.deferred.getCompleted());
        } else if (cause instanceof java.util.concurrent.CancellationException) {
            future.delegate.cancel(false);
        } else {
            future.delegate.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
