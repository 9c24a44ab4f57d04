/*
 * Collects objects through the inherited add and, on build, sets forceCopy and wraps the current
 * contents array and size as a ReadOnlyList.
 */
package unnamed;

public final class PendingResultBuilder extends BaseBuilder {
    public PendingResultBuilder(int i) {
        super(i);
    }

    @Override
    public final BaseBuilder append(Object obj) {
        add(obj);
        return this;
    }

    public final ReadOnlyList build() {
        forceCopy = true;
        return ArrayBackedList.fromArray(this.contents, this.size);
    }
}
