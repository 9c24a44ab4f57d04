/*
 * Value key for moves that compares by type and coordinates, treating some swapped coordinate
 * pairs as equal.
 */
package unnamed;

public final class MoveKey {
    public int type;
    public int x;
    public int y;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof MoveKey) {
            final MoveKey c = (MoveKey) o;
            final int a = this.type;
            final int type = c.type;
            // Equal when types match and either x and y match, or, for type 8 only, the keys hold
            // the same two adjacent values swapped: (3,4) equals (4,3) but (3,5) does not equal
            // (5,3).
            if (a == type && ((a == 8 && Math.abs(this.y - this.x) == 1 && this.y == c.x && this.x == c.y) || (this.y == c.y && this.x == c.x))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing min then max gives swapped pairs the same hash, consistent with the type-8 rule.
        return (this.type * 31 + Math.min(this.x, this.y)) * 31 + Math.max(this.x, this.y);
    }

    @Override
    public final String toString() {
        String str;
        if (this.type != 1) {
            if (this.type != 2) {
                if (this.type != 4) {
                    if (this.type != 8) {
                        str = "??";
                    } else {
                        str = "";
                    }
                } else {
                    str = "";
                }
            }
            else {
                str = "";
            }
        } else {
            str = "add";
        }
        return StringUtils.concat(new StringBuilder().append(Integer.toHexString(System.identityHashCode(this))).append("[").append(str).append("").append(this.x).append(""), this.y, ",p:null]");
    }
}
