/*
 * Pairs a BlockRule with an int index in two final fields, set once by the constructor.
 */
package unnamed;

public final class IndexedValue {

    public final BlockRule value;
    public final int index;

    public IndexedValue(BlockRule value, int index) {
        this.value = value;
        this.index = index;
    }
}
