/*
 * Gathers the bytes of one chunk whose type matches a fixed type into a growable array that begins
 * with a three-byte prefix. startWriting arms the buffer only for its own type and moves the
 * length to just past the prefix. The append methods copy data only while the buffer is armed.
 * finishWithTrim drops trailing bytes, stops filling and marks the chunk completed. The paired
 * methods differ only in their assertion helper or in how the growth size is written.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkBuffer {
    public byte[] data;
    public boolean filling;
    public int length;
    public boolean completed;
    public final int type;

    /**
     * The second argument does not change the result, because both branches build the same
     * 131-byte array. Indices 0 and 1 stay zero from array initialization.
     */
    public ChunkBuffer(int type, int i) {
        switch (i) {
            case 1:
                this.type = type;
                // the buffer starts with a 00 00 01 start code
                data = new byte[131];
                data[2] = 1;
                return;
            default:
                this.type = type;
                data = new byte[131];
                data[2] = 1;
                return;
        }
    }

    /**
     * Copies source[offset, limit) after the current length and does nothing when not armed. On
     * overflow the array grows to twice the needed size: length 130 plus 10 bytes needs 140, which
     * exceeds 131, so the new capacity is 280.
     */
    public void appendBytes(byte[] source, int offset, int limit) {
        if (!filling) {
            return;
        }
        int remaining = limit - offset;
        byte[] buffer = data;
        int currentCapacity = buffer.length;
        int requiredSize = length + remaining;

        if (currentCapacity < requiredSize) {
            int newCapacity = requiredSize * 2;
            data = Arrays.copyOf(buffer, newCapacity);
        }

        System.arraycopy(source, offset, data, length, remaining);
        length = length + remaining;
    }

    /**
     * Removes amount bytes from the end: a length of 50 with amount 4 leaves 46. Returns false and
     * changes nothing if no chunk is being filled.
     */
    public boolean finishWithTrim(int amount) {
        if (!filling) {
            return false;
        }
        length = length - amount;
        filling = false;
        completed = true;
        return true;
    }

    public void reset() {
        filling = false;
        completed = false;
    }

    /**
     * Requires that no chunk is being filled. On a type mismatch later appends are ignored and
     * completed keeps its old value. On a match the length of 3 makes data follow the prefix.
     */
    public void startWriting(int expectedType) {
        Checks.checkState(!filling);
        filling = expectedType == type;

        if (filling) {
            length = 3;
            completed = false;
        }
    }

    public void appendBytesGrow(byte[] source, int offset, int limit) {
        if (!filling) {
            return;
        }

        int remaining = limit - offset;
        byte[] buffer = data;
        int currentCapacity = buffer.length;
        int requiredSize = length + remaining;

        if (currentCapacity < requiredSize) {
            data = Arrays.copyOf(buffer, requiredSize + requiredSize);
        }

        System.arraycopy(source, offset, data, length, remaining);
        length = length + remaining;
    }

    /**
     * Same effect as reset: length and data are kept, only the flags are cleared.
     */
    public void clearFlags() {
        filling = false;
        completed = false;
    }

    public void startWritingChecked(int expectedType) {
        // The Media3 checkState throws IllegalStateException if a chunk is still being filled.
        androidx.media3.common.util.Assertions.checkState(!filling);
        filling = expectedType == type;

        if (filling) {
            length = 3;
            completed = false;
        }
    }

    public boolean finishWithTrimChecked(int trimAmount) {
        if (!filling) {
            return false;
        }
        length = length - trimAmount;
        filling = false;
        completed = true;
        return true;
    }
}
