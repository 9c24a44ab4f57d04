/*
 * Immutable holder of two int values, both set by the constructor.
 */
package unnamed;

public final class IntPair3 {
    public final int first;
    public final int second;

    public IntPair3(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
