/*
 * Implements typed access at raw object offsets through sun.misc.Unsafe. Doubles and floats are
 * stored as their long or int bit patterns. Booleans go through the UnsafeMemoryHelper routine for
 * big- or little-endian byte order, chosen by IS_BIG_ENDIAN.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends UnsafeAccessorBase
{
    public UnsafeMemoryAccessor3(final Unsafe unsafe)
    {
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(Object object, long offset)
    {
        // The byte order picks which helper reads the boolean. Both helpers receive the same
        // object and offset.
        if (UnsafeMemoryHelper.IS_BIG_ENDIAN)
        {
            return UnsafeMemoryHelper.getBooleanBigEndian(object, offset);
        }
        return UnsafeMemoryHelper.getBooleanLittleEndian(object, offset);
    }

    @Override
    public final double getDouble(Object object, long offset)
    {
        // Reads the eight bytes as a long and reinterprets the bits with no numeric conversion, so
        // the offset has to address a double-sized slot.
        return Double.longBitsToDouble(unsafe.getLong(object, offset));
    }

    @Override
    public final float getFloat(Object object, long offset)
    {
        return Float.intBitsToFloat(unsafe.getInt(object, offset));
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value)
    {
        if (UnsafeMemoryHelper.IS_BIG_ENDIAN)
        {
            UnsafeMemoryHelper.putBooleanBigEndian(object, offset, value);
            return;
        }
        UnsafeMemoryHelper.putBooleanLittleEndian(object, offset, value);
    }

    @Override
    public final void putDouble(Object object, long offset, double value)
    {
        // doubleToLongBits maps every NaN to one canonical bit pattern, so a NaN with a different
        // payload does not survive a put followed by a get. floatToIntBits below does the same for
        // floats.
        long bits = Double.doubleToLongBits(value);
        unsafe.putLong(object, offset, bits);
    }

    @Override
    public final void putFloat(Object object, long offset, float value)
    {
        int bits = Float.floatToIntBits(value);
        unsafe.putInt(object, offset, bits);
    }
}
