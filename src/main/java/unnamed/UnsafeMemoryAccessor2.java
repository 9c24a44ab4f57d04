/*
 * Reads and writes primitive fields at raw offsets through sun.misc.Unsafe, storing floats and
 * doubles as their int and long bit patterns and routing booleans to MemoryHelper's fast or slow
 * path according to its useFastPath flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeAccessorBase {
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(Object obj, long offset) {
        if (MemoryHelper.useFastPath) {
            return MemoryHelper.getBooleanFast(obj, offset);
        }
        return MemoryHelper.getBooleanSlow(obj, offset);
    }

    @Override
    public final float getFloat(Object obj, long offset) {
        // Reinterprets the stored int bits, so it reads back exactly what putFloat wrote.
        return Float.intBitsToFloat(unsafe.getInt(obj, offset));
    }

    @Override
    public final double getDouble(Object obj, long offset) {
        return Double.longBitsToDouble(unsafe.getLong(obj, offset));
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        if (MemoryHelper.useFastPath) {
            MemoryHelper.putBooleanFast(obj, offset, value);
        } else {
            MemoryHelper.putBooleanSlow(obj, offset, value);
        }
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        // floatToIntBits collapses every NaN to one canonical pattern, so NaN payload bits are not
        // preserved.
        unsafe.putInt(obj, offset, Float.floatToIntBits(value));
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        unsafe.putLong(obj, offset, Double.doubleToLongBits(value));
    }
}
