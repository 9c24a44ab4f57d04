/*
 * Parses Ogg page headers and scans forward to the next page start, keeping the last parsed header
 * in public fields. The constructor mode fixes the scratch buffer: mode 1 gives a ByteReader, used
 * by the StreamExtractorInput methods, and any other mode gives a ByteSink, used by the
 * MediaExtractorInput methods. Calling a method for the other input kind casts scratch to the
 * wrong type and throws ClassCastException. Both header readers clear every field first, so after
 * a false return the fields are zero or only partly filled.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageReader
{
    public int headerType;
    /**
     * Sized 255 because the segment count is read from a single unsigned byte and cannot exceed
     * 255.
     */
    public final int[] laceValues;
    public long granulePosition;
    public final Object scratch;
    public int pageSegmentCount;
    public int headerSize;
    /**
     * Sum of all lace values on the page; laces of 255, 255 and 10 give 520.
     */
    public int payloadSize;

    public OggPageReader(int n) {
        switch (n) {
            default: {
                this.laceValues = new int[255];
                this.scratch = new ByteSink(255);
                break;
            }
            case 1: {
                this.laceValues = new int[255];
                this.scratch = new ByteReader(255);
            }
        }
    }

    /**
     * Returns true only when the fixed header and the whole segment table were read; with quiet
     * set, an end of input or an unsupported revision returns false instead of throwing.
     */
    public boolean readPageHeader(MediaExtractorInput input, boolean quiet) throws EOFException, ContainerParseException {
        int i = 0;
        this.headerType = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ByteSink buffer = (ByteSink) this.scratch;
        // 27 bytes is the fixed header length that precedes the segment table.
        buffer.reset(27);
        byte[] data = buffer.data;
        boolean read;
        try {
            // Keeps the EOFException handler valid for the compiler.
            if (false) {
                throw (EOFException) null;
            }
            read = input.readFully(data, 0, 27, quiet);
        }
        catch (EOFException eOFException) {
            if (!quiet) {
                throw eOFException;
            }
            read = false;
        }
        // The first four bytes, read as an unsigned int, must equal the page magic; a mismatch
        // returns false even when quiet is false.
        if (read && buffer.readUnsignedInt() == 1332176723L) {
            // A nonzero revision byte throws unless quiet, in which case the method falls through
            // to return false.
            if (buffer.readUnsignedByte() != 0) {
                if (!quiet) {
                    throw ContainerParseException.create("unsupported bit stream revision");
                }
            } else {
                this.headerType = buffer.readUnsignedByte();
                this.granulePosition = buffer.readLong();
                // The three skip calls pass over the header bytes between the granule position and
                // the segment-count byte, which this reader does not keep.
                buffer.skip();
                buffer.skip();
                buffer.skip();
                int segmentCount = buffer.readUnsignedByte();
                this.pageSegmentCount = segmentCount;
                // The header length includes one lace byte per segment, so 3 segments give 30
                // bytes.
                this.headerSize = segmentCount + 27;
                // The same buffer is reused for the segment table, now sized to the segment count.
                buffer.reset(segmentCount);
                byte[] segmentData = buffer.data;
                int count = this.pageSegmentCount;
                boolean segmentsRead;
                try {
                    // Keeps the EOFException handler valid for the compiler.
                    if (false) {
                        throw (EOFException) null;
                    }
                    segmentsRead = input.readFully(segmentData, 0, count, quiet);
                }
                catch (EOFException eOFException) {
                    if (!quiet) {
                        throw eOFException;
                    }
                    segmentsRead = false;
                }
                if (segmentsRead) {
                    for (; i < this.pageSegmentCount; i++) {
                        int lace = buffer.readUnsignedByte();
                        this.laceValues[i] = lace;
                        this.payloadSize += lace;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires that no peek is pending, then tests four bytes at each offset against the page
     * magic, advancing one byte after each miss; on a match the peek position is reset and true is
     * returned.
     */
    public boolean seekOggPage(MediaExtractorInput input, long limit) {
        ByteSink buffer = (ByteSink) this.scratch;
        ArgumentChecks.checkArgument(input.getPosition() == input.getPeekPosition());
        buffer.reset(4);
        // A limit of -1 means no bound; otherwise four bytes must fit before the limit, so at
        // position 96 with limit 100 the search stops because 96 + 4 is not below 100.
        while (limit == -1L || input.getPosition() + 4L < limit) {
            byte[] data = buffer.data;
            boolean read = false;
            try {
                // Keeps the EOFException handler valid for the compiler.
                if (false) {
                    throw (EOFException) null;
                }
                read = input.readFully(data, 0, 4, true);
            }
            catch (EOFException eOFException) {}
            if (!read) {
                break;
            }
            buffer.setPosition(0);
            if (buffer.readUnsignedInt() == 1332176723L) {
                input.resetPeekPosition();
                return true;
            }
            // Advancing a single byte keeps an overlapping magic from being missed.
            input.skipFully(1);
        }
        // When no page is found, the remaining bytes up to the limit or the end of input are
        // skipped one at a time before returning false.
        while ((limit == -1L || input.getPosition() < limit) && input.skip(1) != -1) {}
        return false;
    }

    /**
     * Same scan as seekOggPage for a StreamExtractorInput, using the ByteReader scratch buffer; it
     * can throw IOException.
     */
    public boolean seekOggPageBuffered(StreamExtractorInput input, long limit) throws IOException {
        ViewHelper.check(input.getPosition() == input.getPeekPosition());
        ByteReader buffer = (ByteReader) this.scratch;
        buffer.reset(4);
        while (limit == -1L || input.getPosition() + 4L < limit) {
            byte[] data = buffer.data;
            boolean read = false;
            try {
                read = input.readFully(data, 0, 4, true);
            }
            catch (EOFException eOFException) {}
            if (!read) {
                break;
            }
            buffer.setPosition(0);
            if (buffer.readUnsignedInt() == 1332176723L) {
                input.resetPeekPosition();
                return true;
            }
            input.skipFully(1);
        }
        while ((limit == -1L || input.getPosition() < limit) && input.skip() != -1) {}
        return false;
    }

    /**
     * Mirrors readPageHeader for a StreamExtractorInput, throwing StreamParseException on an
     * unsupported revision when quiet is false.
     */
    public boolean readPageHeaderFromStream(StreamExtractorInput input, boolean quiet) throws IOException {
        int i = 0;
        this.headerType = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ByteReader buffer = (ByteReader) this.scratch;
        buffer.reset(27);
        byte[] data = buffer.data;
        boolean read;
        try {
            read = input.readFully(data, 0, 27, quiet);
        }
        catch (EOFException eOFException) {
            if (!quiet) {
                throw eOFException;
            }
            read = false;
        }
        if (read && buffer.readUnsignedInt() == 1332176723L) {
            if (buffer.readUnsignedByte() != 0) {
                if (!quiet) {
                    throw StreamParseException.create("unsupported bit stream revision");
                }
            } else {
                this.headerType = buffer.readUnsignedByte();
                this.granulePosition = buffer.readLong();
                buffer.skip();
                buffer.skip();
                buffer.skip();
                int segmentCount = buffer.readUnsignedByte();
                this.pageSegmentCount = segmentCount;
                this.headerSize = segmentCount + 27;
                buffer.reset(segmentCount);
                byte[] segmentData = buffer.data;
                int count = this.pageSegmentCount;
                boolean segmentsRead;
                try {
                    segmentsRead = input.readFully(segmentData, 0, count, quiet);
                }
                catch (EOFException eOFException) {
                    if (!quiet) {
                        throw eOFException;
                    }
                    segmentsRead = false;
                }
                if (segmentsRead) {
                    for (; i < this.pageSegmentCount; i++) {
                        int lace = buffer.readUnsignedByte();
                        this.laceValues[i] = lace;
                        this.payloadSize += lace;
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
