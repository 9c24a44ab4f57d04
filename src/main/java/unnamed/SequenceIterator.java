/*
 * Lazy iterator over a GeneratorSequence: the first element comes from the seed function and each
 * later one from applying nextFunction to the previous value, stopping at the first null. state is
 * -2 before the seed runs, -1 when the next value is still to be computed, 0 when exhausted and 1
 * when nextValue is ready.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, KotlinMarker {
    public Object nextValue;
    public final GeneratorSequence sequence;
    public int state;

    public SequenceIterator(GeneratorSequence sequence) {
        this.sequence = sequence;
        this.state = -2;
    }

    public final void computeNext() {
        Object invoke;
        if (this.state == -2) {
            invoke = ((InitialValueSupplier) this.sequence.seedFunction).invoke();
        } else {
            SingleArgFunction nextFunction = this.sequence.nextFunction;
            Object obj = this.nextValue;
            obj.getClass();
            invoke = nextFunction.invoke(obj);
        }
        this.nextValue = invoke;
        // A null result ends the sequence for good, since state 0 never triggers another
        // computation.
        this.state = invoke == null ? 0 : 1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.state < 0) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.state < 0) {
            computeNext();
        }
        if (this.state == 0) {
            // On an exhausted sequence the error is reported through ErrorLogger and null is
            // returned.
            ErrorLogger.reportNoElement();
            return null;
        }
        Object obj = this.nextValue;
        obj.getClass();
        // Marks the value as consumed, so the following hasNext or next derives its successor from
        // it.
        this.state = -1;
        return obj;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
