/*
 * Entry of type 7 that carries no text: toString is always empty, and reset marks both start and
 * end as -1.
 */
package unnamed;

public final class EmptyEntry extends TypedEntry {
    @Override
    public final void reset() {
        this.start = -1;
        this.end = -1;
    }

    @Override
    public final String toString() {
        return "";
    }

    public EmptyEntry() {
        super(7);
    }
}
