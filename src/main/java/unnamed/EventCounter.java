/*
 * Counts received events by type in the store's shared map, adding one to the count for this
 * event's type on each call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class EventCounter implements EventReceiver {
    public final EventCountStore counterHolder;
    public final EventRecord event;

    public EventCounter(EventCountStore counterHolder, EventRecord event) {
        this.counterHolder = counterHolder;
        this.event = event;
    }

    @Override
    public final void onEventReceived() {
        EventRecord event = this.event;
        EventCountStore counterHolder = this.counterHolder;
        String eventType = event.type;
        // The get and the put run under the store's lock, so two receivers that hold the same lock
        // cannot both read 4 and both write 5.
        synchronized (counterHolder.lock) {
            ConcurrentHashMap state = counterHolder.counts;
            Integer currentCount = (Integer) state.get(eventType);
            // A type not yet seen starts at 1, and a count of 4 becomes 5.
            Integer newCount = currentCount == null ? 1 : currentCount + 1;
            state.put(eventType, newCount);
        }

    }
}
