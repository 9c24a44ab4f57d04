/*
 * Delivers one request event to the EventListener reached through owner.host.listener. Type 0
 * calls onRequestStarted and any other type calls onRequestCompleted. The pair must hold an
 * Integer first and a ValueToken second; both are unpacked and passed along with the request and
 * response payloads.
 */
package unnamed;

import android.util.Pair;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Pair pair;
    public final ListenerOwner owner;
    public final RequestPayload requestPayload;
    public final ResponsePayload responsePayload;

    public DispatchRunnable(ListenerOwner listenerOwner, Pair pair, RequestPayload requestPayload, ResponsePayload responsePayload, int i) {
        this.type = i;
        this.owner = listenerOwner;
        this.pair = pair;
        this.requestPayload = requestPayload;
        this.responsePayload = responsePayload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Pair pair = this.pair;
                // Unboxing throws NullPointerException if pair.first is null.
                int intValue = ((Integer) pair.first).intValue();
                ((EventListener) this.owner.host.listener).onRequestStarted(intValue, (ValueToken) pair.second, this.requestPayload, this.responsePayload);
                return;
            default:
                Pair pair2 = this.pair;
                int intValue2 = ((Integer) pair2.first).intValue();
                ((EventListener) this.owner.host.listener).onRequestCompleted(intValue2, (ValueToken) pair2.second, this.requestPayload, this.responsePayload);
                return;
        }
    }
}
