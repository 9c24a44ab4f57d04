/*
 * Walks a segmented map held by owner: segments from the last index down, then each segment's
 * table buckets from the top down, then each bucket's chain in link order. advance leaves the next
 * live entry in pendingEntry, or null when none remain, so hasNext only checks that field. next
 * returns the prepared entry, its key or its value depending on kind, and entries whose key or
 * value reads as null are skipped.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SegmentIterator implements Iterator {

    public MapEntry lastReturned;
    public ReferenceCache segment;
    public final ReferenceOwner owner;
    public int segmentIndex;
    public int entryIndex;
    public DataSource2 node;
    public MapEntry pendingEntry;
    public AtomicReferenceArray table;
    public final int kind;

    public SegmentIterator(ReferenceOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;

        // With entryIndex at -1 and no node, the first advance skips the chain and table steps and
        // starts loading segments from the last one.
        this.segmentIndex = owner.segments.length - 1;
        this.entryIndex = -1;
        this.advance();
    }

    public final void advance() {
        this.pendingEntry = null;

        if (this.advanceChain()) {
            return;
        }

        if (this.advanceTable()) {
            return;
        }

        while (this.segmentIndex >= 0) {
            ReferenceOwner owner = this.owner;
            ReferenceCache[] segments = owner.segments;
            // The index is decremented after the read, so the loop ends once segment 0 has been
            // scanned; segments with count 0 are passed over without reading their table.
            ReferenceCache segment = segments[this.segmentIndex--];
            this.segment = segment;
            if (segment.count != 0) {
                this.table = this.segment.table;
                this.entryIndex = this.table.length() - 1;
                if (this.advanceTable()) {
                    return;
                }
            }
        }
    }

    public final boolean setNextEntry(DataSource2 entry) {
        try {
            Object key = entry.getKey();
            Object value;
            // A null key is treated like a missing value, so the entry is skipped. unlock runs on
            // the current segment whether or not an entry is produced.
            if (entry.getKey() == null) {
                value = null;
            } else {
                value = entry.getValue();
            }
            if (value == null) {
                return false;
            } else {
                this.pendingEntry = new MapEntry(this.owner, key, value);
                return true;
            }
        } finally {
            this.segment.unlock();
        }
    }

    public final Object nextItem() {
        return nextEntry();
    }

    @Override
    public final boolean hasNext() {
        return this.pendingEntry != null;
    }

    public final MapEntry nextEntry() {
        if (this.pendingEntry == null) {
            ErrorLogger.noSuchElement();
            return null;
        }
        this.lastReturned = this.pendingEntry;
        this.advance();

        return this.lastReturned;
    }

    @Override
    public final void remove() {
        ar1.u("no calls to next() since the last call to remove()", this.lastReturned != null);
        // Removal goes through the owner by key rather than through the table, and lastReturned is
        // cleared afterwards.
        Object key = this.lastReturned.getKey();
        this.owner.remove(key);
        this.lastReturned = null;
    }

    public final boolean advanceChain() {
        if (this.node != null) {
            while(true) {
                this.node = node.getNext();
                if (this.node == null) {
                    break;
                }
                if (this.setNextEntry(this.node)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean advanceTable() {
        while (this.entryIndex >= 0) {
            AtomicReferenceArray table = this.table;
            this.node = (DataSource2) table.get(this.entryIndex--);
            // An empty bucket is passed over. Otherwise the bucket head is tried first and then
            // its chain, so a bucket whose entries are all skipped does not end the scan.
            if ((this.node != null) && (this.setNextEntry(this.node) || this.advanceChain())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Object next() {
        switch (kind) {
            case 1: {
                return nextEntry().getKey();
            }
            case 2: {
                return nextEntry().getValue();
            }
            default: {
                return nextItem();
            }
        }
    }
}
