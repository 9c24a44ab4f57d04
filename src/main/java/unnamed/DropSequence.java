/*
 * Lazy sequence view that skips the first count elements of an underlying job sequence, with
 * iteration handed to DropIterator.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence implements JobSequence, SkippableSequence {
    public final JobSequence sequence;
    public final int count;

    public DropSequence(final JobSequence sequence, final int count) {
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            Logger2.failWithValue(count, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final JobSequence drop(final int n) {
        // Consecutive drops merge into one wrapper over the original sequence: count 3 followed by
        // drop(2) gives a DropSequence of 5. If the sum overflows to a negative number, this
        // sequence is wrapped instead.
        final int n2 = this.count + n;
        DropSequence dropSequence;
        if (n2 < 0) {
            dropSequence = new DropSequence(this, n);
        }
        else {
            dropSequence = new DropSequence(this.sequence, n2);
        }
        return dropSequence;
    }

    @Override
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}
