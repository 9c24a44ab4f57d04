/*
 * Byte-string leaf backed by one whole array, offering byte access, slicing, partial hashing,
 * copying, equality and writing to sinks. Two parallel APIs share the bytes field. The
 * ByteSequence side (substring, equalsByteString, writeTo(ByteSink)) builds SlicedByteSequence
 * views, while the ByteString5 side (slice, equalsBytes, rangeEquals, newCodedInput) builds
 * OffsetByteString views. Both kinds of view point into the same array at an offset. Equality uses
 * a direct array comparison when the other side's backing array is reachable, and otherwise passes
 * the check to the other object.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte sequence over a whole array. The array is held without copying, so changes to it show
 * through. It also serves as the flat ByteString5 over an array (slice, range compare, coded input).
 */
public final class ArrayByteString
extends LeafByteSequence {

    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Calling getClass() on a null array throws NullPointerException, so construction with
        // null fails at once.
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
        // checkRange yields the length passed on as the view's length. A zero length returns the
        // shared EMPTY instance instead of a new view.
        int length = ByteSequence.checkRange(beginIndex, endIndex, this.size());
        if (length == 0) {
            return ByteSequence.EMPTY;
        }
        return new SlicedByteSequence(this.bytes, beginIndex, length);
    }

    @Override
    public final int partialHash(int hash, int length) {
        // Hashes the first length bytes from offset 0, continuing from the running hash passed in.
        return HashUtil.partialHash(hash, this.bytes, 0, 0 + length);
    }

    @Override
    public final void copyTo(byte[] target, int length) {
        // Copies the first length bytes into target, starting at index 0 on both sides.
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
        // Two whole-array strings are equal exactly when their arrays match byte for byte.
        if (other instanceof ArrayByteString) {
            otherBytes = ((ArrayByteString)other).bytes;
            return Arrays.equals(this.bytes, otherBytes);
        }
        if (other instanceof SlicedByteSequence) {
            SlicedByteSequence slice = (SlicedByteSequence)other;
            int otherLength = slice.length;
            int length = this.size();
            // A slice shorter than this string raises IllegalArgumentException here.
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
                    // Compares this array from index 0 with the slice's array from its offset,
                    // over this string's length.
                    return ByteSequence.rangeEquals(0, slice.offset, length, this.bytes, otherBytes);
                }
                return other.substring(0, length).equals(substring(0, length));
            }
            length = this.size();
            int capacity = String.valueOf(length).length() + 27 + String.valueOf(otherLength).length();
            Logger2.fail(TextUtil.concat(length, otherLength, "Ran off end of other: 0, ", ", ", new StringBuilder(capacity)));
            return false;
        }
        // Any other kind of sequence does the comparison itself, with this object as the argument.
        return other.equalsByteString(this);
    }

    @Override
    public final ByteBuffer asReadOnlyByteBuffer() {
        byte[] data = this.bytes;
        // Wraps the same array read-only: later writes to the array show through, but the buffer
        // cannot be used to change it.
        return ByteBuffer.wrap(data, 0, data.length).asReadOnlyBuffer();
    }

    @Override
    public final void copyTo(byte[] target, int i, int i2, int i3) {
        // Arguments follow System.arraycopy: source offset, target offset, then count.
        System.arraycopy(this.bytes, i, target, i2, i3);
    }

    @Override
    public final boolean equalsBytes(ByteString5 byteString5) {
        if (byteString5 instanceof ArrayByteString) {
            return Arrays.equals(this.bytes, ((ArrayByteString) byteString5).bytes);
        }
        if (byteString5 instanceof OffsetByteString) {
            // An OffsetByteString is compared from its index 0 over this string's full length.
            return rangeEquals(byteString5, 0, this.bytes.length);
        }
        return byteString5.equalsBytes(this);
    }

    @Override
    public final int partialHash(int i, int i2, int i3) {
        return ByteHashing.partialHash(i, this.bytes, i2, i3);
    }

    @Override
    public final ByteArrayReader newCodedInput() {
        byte[] data = this.bytes;
        return ByteArrayReader.of(data, 0, data.length);
    }

    @Override
    public final boolean rangeEquals(ByteString5 byteString5, int i, int i2) {
        // The requested length must fit inside the other string; otherwise
        // IllegalArgumentException is thrown.
        if (i2 > byteString5.size()) {
            int size = size();
            StringBuilder sb = new StringBuilder(40);
            sb.append("Length too large: ");
            sb.append(i2);
            sb.append(size);
            throw new IllegalArgumentException(sb.toString());
        } else if (i + i2 > byteString5.size()) {
            // Reaching here means offset plus length runs past the other string's end, so the
            // message is logged and false is returned instead of throwing. Example: offset 4 and
            // length 8 against a 10-byte string give 12, which is more than 10.
            int size2 = byteString5.size();
            int capacity = String.valueOf(i).length() + 24 + String.valueOf(i2).length() + 2 + String.valueOf(size2).length();
            StringBuilder sb2 = new StringBuilder(capacity);
            DialogUtils2.appendRange(i, i2, "Ran off end of other: ", ", ", sb2);
            Logger2.error(StringBuilders.appendAndToString(sb2, ", ", size2));
            return false;
        } else if (byteString5 instanceof ArrayByteString) {
            ArrayByteString arrayByteString = (ArrayByteString) byteString5;
            byte[] data = this.bytes;
            byte[] otherData = arrayByteString.bytes;
            // Compares this array from index 0 with the other array from offset i, over i2 bytes.
            return ByteString5.arraysRangeEqual(0, i, i2, data, otherData);
        } else if (byteString5 instanceof OffsetByteString) {
            OffsetByteString offsetByteString = (OffsetByteString) byteString5;
            // The slice's own offset is added so that i counts from the slice's start. Example:
            // offset 3 and i 2 begin at array index 5.
            return ByteString5.arraysRangeEqual(0, offsetByteString.offset + i, i2, this.bytes, offsetByteString.bytes);
        } else {
            // The fallback builds matching slices of both sides and compares them with equals.
            return byteString5.slice(i, i2 + i).equals(slice(0, i2));
        }
    }

    @Override
    public final void writeTo(AdResult adResult) throws IOException {
        byte[] data = this.bytes;
        adResult.write(data, 0, data.length);
    }


    @Override
    public final String toLatin1String() {
        // ISO-8859-1 maps each byte to one char of the same value, so the string has one char per
        // byte.
        Charset charset = StandardCharsets.ISO_8859_1;
        return new String(this.bytes, charset);
    }



    @Override
    public final ByteString5 slice(int i, int i2) {
        // Same as substring but for the ByteString5 family, returning its EMPTY constant when the
        // length is 0.
        int length = ByteString5.checkRange(i, i2, size());
        if (length == 0) {
            return ByteString5.EMPTY;
        }
        return new OffsetByteString(this.bytes, i, length);
    }
}
