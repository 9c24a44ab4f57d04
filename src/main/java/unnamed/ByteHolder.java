/*
 * Holds a byte array in one final field, stored as given without copying.
 */
package unnamed;

public final class ByteHolder {
    public final byte[] data;

    public ByteHolder(byte[] data) {
        this.data = data;
    }
}
