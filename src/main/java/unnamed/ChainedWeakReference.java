/*
 * Weak reference, with a hash, that holds a link to another tracked reference so references can be
 * chained and walked through next().
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class ChainedWeakReference extends TrackedWeakReference {

    public ChainedWeakReference(ReferenceQueue queue, Object referent, int hash, TrackedWeakReference next) {
        super(queue, referent, hash);
        this.next = next;
    }

    public final TrackedWeakReference next;

    @Override
    public final DataSource2 next() {
        return next;
    }
}
