/*
 * A Runnable that dispatches a sample-report event with code 1006, carrying a page index and a
 * start and end time, through the repository's scheduler. It takes the last token in the
 * scheduler's queue, or null when the queue is empty, and asks the scheduler for a snapshot of
 * that token. It then dispatches the event built from that snapshot.
 */
package unnamed;

import java.util.SortedSet;

public final class PendingNewsTask implements Runnable {
    public final HandlerHolder repository;
    public final int pageIndex;
    public final long startTime;
    public final long endTime;

    public PendingNewsTask(HandlerHolder repository, int pageIndex, long startTime, long endTime) {
        this.repository = repository;
        this.pageIndex = pageIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        ValueToken lastToken;
        EventListener scheduler = repository.scheduler;
        QueueTracker queue = scheduler.queueTracker;
        if (((FixedList) queue.items).isEmpty()) {
            lastToken = null;
        } else {
            FixedList tokens = (FixedList) queue.items;
            Object last;
            if (tokens != null) {
                if (tokens.isEmpty()) {
                    // An empty list here is reported through ErrorLogger, and the task returns
                    // without dispatching anything.
                    ErrorLogger.onEmptyList();
                    return;
                }
                // The last token is read by index from the end of the list.
                last = tokens.get(tokens.size() - 1);
            } else if (tokens instanceof SortedSet) {
                last = ((SortedSet) tokens).last();
            } else {
                FixedListIterator it = tokens.listIterator(0);
                do {
                    last = it.next();
                } while (it.hasNext());
            }
            lastToken = (ValueToken) last;
        }
        // A null token is passed on as is when the queue was empty.
        TrackStateSnapshot snapshot = scheduler.snapshotFor(lastToken);
        scheduler.dispatchEvent(snapshot, 1006, new SampleReportEvent(snapshot, pageIndex, startTime, endTime));
    }
}
