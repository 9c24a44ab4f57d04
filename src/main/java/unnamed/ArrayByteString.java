package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Byte sequence over a whole array. The array is held without copying, so changes to it show
 * through.
 */
public final class ArrayByteString
extends LeafByteSequence {

    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Forces a NullPointerException for a null array here rather than on first use.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public final byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final LeafByteSequence substring(int beginIndex, int endIndex) {
        int length = ByteSequence.checkRange(0, endIndex, this.size());
        // An empty range returns the shared EMPTY instance instead of a new slice.
        if (length == 0) {
            return ByteSequence.EMPTY;
        }
        return new SlicedByteSequence(this.bytes, 0, length);
    }

    /**
     * Hashes only the first length bytes of the array.
     */
    @Override
    public final int partialHash(int hash, int length) {
        return HashUtil.partialHash(hash, this.bytes, 0, 0 + length);
    }

    @Override
    public final void copyTo(byte[] target, int length) {
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    @Override
    public final void writeTo(ByteSink sink) throws IOException {
        byte[] data = this.bytes;
        sink.write(data, 0, data.length);
    }

    @Override
    public final boolean equalsByteString(ByteSequence other) {
        byte[] otherBytes;
        if (other instanceof ArrayByteString) {
            otherBytes = ((ArrayByteString)other).bytes;
            return Arrays.equals(this.bytes, otherBytes);
        }
        if (other instanceof SlicedByteSequence) {
            SlicedByteSequence slice = (SlicedByteSequence)other;
            int otherLength = slice.length;
            int length = this.size();
            if (length > otherLength) {
                length = this.size();
                int size = this.size();
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(length).length() + 18 + String.valueOf(size).length());
                stringBuilder.append("Length too large: ").append(length).append(this.size());
                throw new IllegalArgumentException(stringBuilder.toString());
            }
            if (length <= otherLength) {
                if (other instanceof ArrayByteString) {
                    return ByteSequence.rangeEquals(0, 0, length, this.bytes, ((ArrayByteString)other).bytes);
                }
                if (other instanceof SlicedByteSequence) {
                    otherBytes = slice.bytes;
                    return ByteSequence.rangeEquals(0, slice.offset, length, this.bytes, otherBytes);
                }
                return other.substring(0, length).equals(substring(0, length));
            }
            length = this.size();
            int capacity = String.valueOf(length).length() + 27 + String.valueOf(otherLength).length();
            Logger2.fail(TextUtil.concat(length, otherLength, "Ran off end of other: 0, ", ", ", new StringBuilder(capacity)));
            return false;
        }
        // Any other sequence type compares itself against this one.
        return other.equalsByteString(this);
    }
}
