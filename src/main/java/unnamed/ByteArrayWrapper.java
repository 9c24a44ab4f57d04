/*
 * Pairs a string name with a byte array and compares instances by name and array contents, not by
 * array identity.
 */
package unnamed;

import java.util.Arrays;

/**
 * Holds a byte array value under a string key.
 */
public final class ByteArrayWrapper extends NamedKey {

    public final byte[] data;

    public ByteArrayWrapper(String name, byte[] value) {
        super(name);
        this.data = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison rejects other NamedKey types that share the same name.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ByteArrayWrapper other = (ByteArrayWrapper) o;
        return name.equals(other.name) && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + name.hashCode();
        // Arrays.hashCode follows contents, matching Arrays.equals above. Changing the array's
        // bytes later changes the hash.
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
