/*
 * Reads and writes primitive values at raw offsets through sun.misc.Unsafe. Floats and doubles
 * travel as their int and long bit patterns, while bytes and booleans go through UnsafeSupport
 * helpers chosen by the platform's byte order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase
{
    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(final Object o, final long n) {
        // Reading the raw long bits and converting them keeps NaN payloads and signed zeros
        // exactly as stored.
        return Double.longBitsToDouble(this.unsafe.getLong(o, n));
    }

    @Override
    public final float getFloat(final Object o, final long n) {
        return Float.intBitsToFloat(this.unsafe.getInt(o, n));
    }

    @Override
    public final void putBoolean(final Object o, final long n, final boolean b) {
        if (UnsafeSupport.bigEndian) {
            // Booleans are stored as one byte, 1 for true and 0 for false.
            UnsafeSupport.putByteBigEndian(o, n, (byte)(b ? 1 : 0));
            return;
        }
        UnsafeSupport.putByteLittleEndian(o, n, (byte)(b ? 1 : 0));
    }

    @Override
    public final void putByte(final Object o, final long n, final byte b) {
        if (UnsafeSupport.bigEndian) {
            UnsafeSupport.putByteBigEndian(o, n, b);
            return;
        }
        UnsafeSupport.putByteLittleEndian(o, n, b);
    }

    @Override
    public final void putDouble(final Object o, final long n, final double n2) {
        this.unsafe.putLong(o, n, Double.doubleToLongBits(n2));
    }

    @Override
    public final void putFloat(final Object o, final long n, final float n2) {
        this.unsafe.putInt(o, n, Float.floatToIntBits(n2));
    }

    @Override
    public final boolean getBoolean(final Object o, final long n) {
        // Reads and writes pick their helper by the same UnsafeSupport.bigEndian check, so a
        // stored byte is always read back with the matching byte order.
        if (UnsafeSupport.bigEndian) {
            return UnsafeSupport.getBooleanBigEndian(o, n);
        }
        return UnsafeSupport.getBooleanLittleEndian(o, n);
    }
}
