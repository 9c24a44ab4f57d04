/*
 * A linked entry built on WeakEntry from a reference queue, referent and hash; getNext follows the
 * chain and getValue always returns one shared placeholder.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class CacheReference extends WeakEntry {
    public final WeakEntry next;

    public CacheReference(ReferenceQueue queue, Object referent, int hash, WeakEntry next) {
        super(queue, referent, hash);
        this.next = next;
    }

    @Override
    public final MapEntry getNext() {
        return this.next;
    }

    @Override
    public final Object getValue() {
        return PlaceholderValue.VALUE;
    }
}
