/*
 * Metadata frame tagged MLLT that holds two reference spacings, a deviation bit width and two
 * deviation arrays. Its equals and hashCode both use the three ints and the contents of both
 * arrays, so frames equal under equals always share a hash code.
 */
package unnamed;

import java.util.Arrays;

public final class MpegLocationTableFrame extends MetadataFrame {

    public final int bytesBetweenReference;
    public final int millisecondsBetweenReference;
    public final int bitsPerDeviation;
    public final int[] bytesDeviations;
    public final int[] millisecondsDeviations;

    /**
     * The arrays are stored by reference, so changing them afterward changes what equals and
     * hashCode return.
     */
    public MpegLocationTableFrame(int bytesBetweenReference, int millisecondsBetweenReference, int bitsPerDeviation, int[] bytesDeviations, int[] millisecondsDeviations) {
        super("MLLT");
        this.bytesBetweenReference = bytesBetweenReference;
        this.millisecondsBetweenReference = millisecondsBetweenReference;
        this.bitsPerDeviation = bitsPerDeviation;
        this.bytesDeviations = bytesDeviations;
        this.millisecondsDeviations = millisecondsDeviations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never compares equal; the arrays are
        // compared by content.
        if (obj != null && MpegLocationTableFrame.class == obj.getClass()) {
            MpegLocationTableFrame mpegLocationTableFrame = (MpegLocationTableFrame) obj;

            if (this.bytesBetweenReference == mpegLocationTableFrame.bytesBetweenReference && this.millisecondsBetweenReference == mpegLocationTableFrame.millisecondsBetweenReference && this.bitsPerDeviation == mpegLocationTableFrame.bitsPerDeviation && Arrays.equals(this.bytesDeviations, mpegLocationTableFrame.bytesDeviations) && Arrays.equals(this.millisecondsDeviations, mpegLocationTableFrame.millisecondsDeviations)) {

                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in steps of 31, starting from 527. With all ints 0 and both arrays
        // empty (Arrays.hashCode gives 1 for each), the result is 486695599.
        return Arrays.hashCode(this.millisecondsDeviations) + ((Arrays.hashCode(this.bytesDeviations) + ((((((this.bytesBetweenReference + 527) * 31) + this.millisecondsBetweenReference) * 31) + this.bitsPerDeviation) * 31)) * 31);
    }
}
