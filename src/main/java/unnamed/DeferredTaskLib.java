package unnamed;

import android.util.Pair;

/**
 * The media source event dispatch that R8 merged into DeferredTask as its kind 1 (ExoPlayer's
 * listener dispatch). Nothing in the app builds it; the real library serves it, so this file stays
 * out of the build (.ci/left-out.txt).
 */
public final class DeferredTaskLib implements Runnable {
    public final Object host, result, config, listener;
    public final int position;

    public DeferredTaskLib(ComponentHost host, Pair result, SequenceId config, RequestData listener, int position) {
        this.host = host;
        this.result = result;
        this.config = config;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (1) {
            default: {
                ComponentHost host = (ComponentHost) this.host;
                Pair result = (Pair) this.result;
                SequenceId config = (SequenceId) this.config;
                RequestData listener = (RequestData) this.listener;
                ((DispatchHandler) host.owner.handler).dispatch((Integer) result.first, (SequenceKey) result.second, config, listener, position);
                return;
            }
        }
    }
}
