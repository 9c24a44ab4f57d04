/*
 * A Runnable that forwards an (Integer, SequenceKey) pair and request data to the owner's parent
 * handler, cast to DispatchHandler. Kind 0 reports a start and any other kind reports a
 * completion.
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

public final class PairDispatcher implements Runnable {

    public final int kind;
    public final ComponentHost owner;
    public final Pair pair;
    public final RequestData input;


    public PairDispatcher(ComponentHost owner, Pair pair, RequestData input, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pair = pair;
        this.input = input;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Only the start path rejects a null SequenceKey, by throwing NullPointerException
            // when run; the completion path passes a null key through.
            case 0:
                ((DispatchHandler) this.owner.parent.handler).notifyStarted(((Integer) this.pair.first).intValue(), Objects.requireNonNull((SequenceKey) this.pair.second), this.input);
                return;
            default:
                ((DispatchHandler) this.owner.parent.handler).notifyCompleted(((Integer) this.pair.first).intValue(), (SequenceKey) this.pair.second, this.input);
                return;
        }
    }
}
