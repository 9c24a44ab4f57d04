/*
 * Holds a weak and a phantom reference queue for a reference cache. pollReleased discards every
 * entry on the weak queue. enqueueReferences passes the two queues to the inherited drain methods,
 * weak first.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class ReferenceCleaner extends ReferenceCache {
    public final ReferenceQueue weakQueue = new ReferenceQueue();
    public final ReferenceQueue phantomQueue = new ReferenceQueue();

    // Discards everything queued on weakQueue
    @Override
    public final void pollReleased() {
        while (this.weakQueue.poll() != null) {
        }
    }

    @Override
    public final void enqueueReferences() {
        drainWeakQueue(this.weakQueue);
        drainPhantomQueue(this.phantomQueue);
    }

    public ReferenceCleaner(ReferenceOwner referenceOwner, int i) {
        super(referenceOwner, i);
    }

    @Override
    public final ReferenceCache self() {
        return this;
    }
}
