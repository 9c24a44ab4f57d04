/*
 * Runnable that forwards a start or finish event to the parent's listener. It sends the pair's
 * first element as an Integer and its second as a PeriodKey, along with the stored sequence id and
 * request data. actionType 0 sends the start notice; any other value sends the finish notice.
 */
package unnamed;

import android.util.Pair;

public final class PairDispatchRunnable implements Runnable {
    public final RequestData source;
    public final ComponentHost owner;
    public final SequenceId callback;
    public final Pair argument;
    public final int actionType;

    public PairDispatchRunnable(ComponentHost componentHost, Pair pair, SequenceId sequenceId, RequestData requestData, int i2) {
        this.actionType = i2;
        this.owner = componentHost;
        this.argument = pair;
        this.callback = sequenceId;
        this.source = requestData;
    }

    @Override
    public final void run() {
        int i2 = this.actionType;
        RequestData requestData = this.source;
        SequenceId sequenceId = this.callback;
        Pair pair = this.argument;
        ComponentHost componentHost = this.owner;
        switch (i2) {
            case 0:
                ((DispatchHandler) componentHost.parent.listener).notifyStarted((Integer) pair.first, (PeriodKey) pair.second, sequenceId, requestData);
                return;
            default:
                ((DispatchHandler) componentHost.parent.listener).notifyFinished((Integer) pair.first, (PeriodKey) pair.second, sequenceId, requestData);
                return;
        }
    }
}
