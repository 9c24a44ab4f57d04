/*
 * Immutable value paired with an index, a parent index, a timestamp and flags, where -1 means that
 * an index or the flags are absent. Equality covers all five fields, while matchesIgnoringFlags
 * compares all of them except the flags.
 */
package unnamed;

public final class ValueToken {
    public final Object value;
    public final int index;
    public final int parentIndex;
    public final long timestamp;
    public final int flags;
    public ValueToken(Object object, long l) {
        // Index, parent index and flags all default to -1.
        this(object, -1, -1, l, -1);
    }
    public ValueToken(Object object, long l, int n) {
        // Sets the flags but leaves both indices at -1.
        this(object, -1, -1, l, n);
    }
    public ValueToken(Object object, int n, int n2, long l, int n3) {
        this.value = object;
        this.index = n;
        this.parentIndex = n2;
        this.timestamp = l;
        this.flags = n3;
    }
    public final ValueToken withValue(Object object) {
        // Returns the same object when the value is unchanged, and otherwise copies every other
        // field. Because this.value must not be null, a null value throws here and in equals and
        // hashCode.
        if (this.value.equals(object)) {
            return this;
        }
        return new ValueToken(object, this.index, this.parentIndex, this.timestamp, this.flags);
    }
    public final boolean hasIndex() {
        return this.index != -1;
    }
    /**
     * A null argument gives false and the same object gives true, and the flags take no part in
     * the comparison.
     */
    public final boolean matchesIgnoringFlags(ValueToken valueToken) {
        if (valueToken == null) {
            return false;
        }
        if (this == valueToken) {
            return true;
        }
        return this.value.equals(valueToken.value) && this.index == valueToken.index && this.parentIndex == valueToken.parentIndex && this.timestamp == valueToken.timestamp;
    }
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ValueToken)) {
            return false;
        }
        ValueToken valueToken = (ValueToken)object;
        // Two tokens that differ only in their flags match through matchesIgnoringFlags but are
        // not equal here.
        return this.matchesIgnoringFlags(valueToken) && this.flags == valueToken.flags;
    }
    public final int hashCode() {
        int n = 17;
        n = 31 * n + this.value.hashCode();
        n = 31 * n + this.index;
        n = 31 * n + this.parentIndex;
        // Only the low 32 bits of the timestamp are hashed, so timestamps 5 and 4294967301
        // contribute the same value, while equals still tells them apart.
        n = 31 * n + (int)this.timestamp;
        return n = 31 * n + this.flags;
    }
}
