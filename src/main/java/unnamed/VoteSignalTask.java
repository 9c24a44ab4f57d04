package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Sends the reader's choice on one of their signals (MySignalsActivity.vote): the signal's key and
 * the chosen action. The answer ({"ok":1} on success) goes to SignalsResponseHandler 1.
 */
public final class VoteSignalTask implements Callable {
    public final Context context;
    public final String key;
    public final int action;

    public VoteSignalTask(Context context, String key, int action) {
        this.context = context;
        this.key = key;
        this.action = action;
    }

    @Override
    public final Object call() throws Exception {
        return ServerApi.signalsRequest(this.context, "vote", this.key, this.action, 0);
    }
}
