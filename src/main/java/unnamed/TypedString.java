/*
 * Wraps one string and reports a fixed type code through the Box interface.
 */
package unnamed;

public final class TypedString implements Box {
    public final String data;

    public TypedString(String str) {
        this.data = str;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
