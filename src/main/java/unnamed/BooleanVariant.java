/*
 * Wraps one boolean as an EncodedValue whose type code is derived from the byte -32. Values sort
 * first by type code and then with false before true.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanVariant extends EncodedValue {
    public final boolean value;

    public BooleanVariant(boolean booleanValue) { value = booleanValue; }

    @Override
    public final int typeCode() {
        return EncodedValue.typeCodeOf((byte) -32);
    }

    @Override
    public final int compareTo(Object o) {
        EncodedValue that = (EncodedValue) o;
        int thatType = that.typeCode();
        int thisType = EncodedValue.typeCodeOf((byte) -32);
        // Different type codes order by their difference. The same type code compares 20 for false
        // with 21 for true, so false against true gives -1.
        return thisType != thatType ? thisType - that.typeCode() :
                (value ? 21 : 20) - (((BooleanVariant) that).value ? 21 : 20);
    }

    @Override
    public final String toString() {
        return Boolean.toString(value);
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || BooleanVariant.class != obj.getClass()) return false;
        return value == ((BooleanVariant) obj).value;
    }

    @Override public final int hashCode() {
        // The hash mixes the fixed type code with the flag, matching equals, which compares only
        // the flag within this exact class.
        return Arrays.hashCode(new Object[]{EncodedValue.typeCodeOf((byte) -32), value});
    }
}
