/*
 * Handles one ZIP extra field per call, given its header id and data length, reading from a shared
 * ByteReader into holders the caller owns. Id 1, the zip64 extra, supplies 64-bit values for
 * fields holding the 0xFFFFFFFF marker. Id 10, the NTFS extra, goes to NtfsTimesParser for the
 * three file times. Other ids return UnitResult without reading.
 */
package unnamed;

public final class ZipExtraParser implements BinaryInvoker {

    public final BooleanFlag zip64Seen;

    public final long requiredZip64Size;

    public final LongHolder size;

    public final ByteReader reader;
    public final LongHolder compressedSize;
    public final LongHolder offset;
    public final ObjectHolder lastModifiedTime;
    public final ObjectHolder lastAccessTime;
    public final ObjectHolder creationTime;

    public ZipExtraParser(BooleanFlag zip64Seen, long requiredZip64Size, LongHolder size, ByteReader reader, LongHolder compressedSize, LongHolder offset, ObjectHolder lastModifiedTime, ObjectHolder lastAccessTime, ObjectHolder creationTime) {
        this.zip64Seen = zip64Seen;
        this.requiredZip64Size = requiredZip64Size;
        this.size = size;
        this.reader = reader;
        this.compressedSize = compressedSize;
        this.offset = offset;
        this.lastModifiedTime = lastModifiedTime;
        this.lastAccessTime = lastAccessTime;
        this.creationTime = creationTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        long longValue = ((Long) obj2).longValue();
        ByteReader source = this.reader;
        if (intValue == 1) {
            BooleanFlag seen = this.zip64Seen;
            // zip64Seen persists across calls, so a second zip64 field fails.
            if (seen.value) {
                IoErrors.fail("bad zip: zip64 extra repeated");
                return null;
            }
            seen.value = true;
            // The field must be at least requiredZip64Size bytes long before anything is read.
            if (longValue >= this.requiredZip64Size) {
                LongHolder sizeHolder = this.size;
                long sizeValue = sizeHolder.value;
                // 4294967295 is 0xFFFFFFFF, the 32-bit marker. Only marked fields take an 8-byte
                // little-endian value, read in the order size, compressed size, offset, so a
                // marked size and a marked compressed size use 16 bytes.
                sizeHolder.value = sizeValue == 4294967295L ? source.readLongLe() : sizeValue;
                LongHolder compressedSizeHolder = this.compressedSize;
                long compressedSizeValue = compressedSizeHolder.value;
                compressedSizeHolder.value = compressedSizeValue == 4294967295L ? source.readLongLe() : 0L;
                LongHolder offsetHolder = this.offset;
                long offsetValue = offsetHolder.value;
                offsetHolder.value = offsetValue == 4294967295L ? source.readLongLe() : 0L;
                return UnitResult.INSTANCE;
            }
            IoErrors.fail("bad zip: zip64 extra too short");
            return null;
        } else if (intValue == 10) {
            if (longValue >= 4) {
                // The first 4 bytes of the NTFS field are skipped, and the remaining length, such
                // as 32 of 36, goes to NodeSelector.readExtra with an NtfsTimesParser that fills
                // the time holders.
                source.skip(4L);
                int i = (int) (longValue - 4);
                ObjectHolder modifiedHolder = this.lastModifiedTime;
                NodeSelector.readExtra(source, i, new NtfsTimesParser(modifiedHolder, source, this.lastAccessTime, this.creationTime));
            } else {
                IoErrors.fail("bad zip: NTFS extra too short");
                return null;
            }
        }
        return UnitResult.INSTANCE;
    }
}
