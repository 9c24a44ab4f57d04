/*
 * Holds an owner plus two parallel arrays, values and entries, both as long as the constructor's
 * count; size starts at 0 and nothing here changes it.
 */
package unnamed;

public final class SlotTable {
    public final CoroutineContext2 owner;
    public int size;
    public final Slot[] entries;
    public final Object[] values;

    public SlotTable(int i, CoroutineContext2 owner) {
        this.owner = owner;
        this.values = new Object[i];
        this.entries = new Slot[i];
    }
}
