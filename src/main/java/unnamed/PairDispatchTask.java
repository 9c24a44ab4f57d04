package unnamed;

import android.util.Pair;

public final class PairDispatchTask
        implements Runnable {

    public final ListenerOwner owner;

    public final Pair pair;

    public final RequestPayload track;

    public final ResponsePayload track2;

    public final int extra;

    /**
     * Values are captured when the task is built, so dispatch sees them as they were when it was
     * posted.
     */
    public PairDispatchTask(ListenerOwner owner, Pair pair, RequestPayload track, ResponsePayload track2, int extra) {
        this.owner = owner;
        this.pair = pair;
        this.track = track;
        this.track2 = track2;
        this.extra = extra;
    }

    /**
     * pair.first must be an Integer and pair.second a ValueToken. The owner's dispatcher must be a
     * MediaEventDispatcher, or a ClassCastException is thrown.
     */
    public final void run() {
        Pair arguments = pair;
        int intValue = ((Integer) arguments.first).intValue();
        ValueToken mediaPeriodId = (ValueToken) arguments.second;
        MediaEventDispatcher eventListener = (MediaEventDispatcher) owner.target.eventDispatcher;
        RequestPayload track = this.track;
        ResponsePayload track2 = this.track2;
        eventListener.dispatch(intValue, mediaPeriodId, track, track2, extra);
    }
}
