package unnamed;

/**
 * Reads length-prefixed sections and passes each complete one to a {@link PayloadReader}.
 */
public final class FramedReader implements StreamReader {

    public final PayloadReader output;

    public final ParsableByteArray buffer;

    public boolean needsResync;
    public int bytesRead;
    public int chunkSize;
    public boolean encrypted;

    /**
     * @param pesPayloadReader Used to parse the incoming data.
     */
    public FramedReader(PayloadReader pesPayloadReader) {
        this.output = pesPayloadReader;
        buffer = new ParsableByteArray(32);
    }

    @Override
    public final void createTracks(TrackId trackId, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        output.createTracks(trackId, extractorOutput, idGenerator);
        needsResync = true;
    }

    @Override
    public final void resetState() {
        needsResync = true;
    }

    @Override
    public final void consume(int dataAlignmentIndicator, ParsableByteArray data) {
        final boolean payloadUnitStart = (dataAlignmentIndicator & 1) != 0;
        // At a payload unit start, the first byte gives the offset of the next chunk.
        int syncPosition = -1;
        if (payloadUnitStart) {
            int offset = data.readUnsignedByte();
            syncPosition = data.position + offset;
        }
        if (needsResync) {
            if (!payloadUnitStart) {
                return;
            }
            needsResync = false;
            data.setPosition(syncPosition);
            bytesRead = 0;
        }

        // Feed the data to the reader.
        while (data.bytesLeft() > 0) {
            if (bytesRead < 3) {
                if (bytesRead == 0) {
                    // A leading 0xFF byte means the rest is filler, so wait for the next start.
                    int startCode = data.readUnsignedByte();
                    data.setPosition(data.position - 1);
                    if (startCode == 0xFF) {
                        needsResync = true;
                        return;
                    }
                }
                int headerBytesToRead = Math.min(data.bytesLeft(), 3 - bytesRead);
                data.readBytes(buffer.data, bytesRead, headerBytesToRead);
                bytesRead += headerBytesToRead;
                if (bytesRead == 3) {
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1); // Skip the first byte

                    // Read the header
                    int flagsAndId = buffer.readUnsignedByte();
                    boolean encrypted = (flagsAndId & 0x80) != 0;
                    int lengthHigh = flagsAndId & 0x0f;
                    int lengthLow = buffer.readUnsignedByte();
                    this.encrypted = encrypted;
                    byte[] buff = buffer.data;
                    this.chunkSize = ((lengthHigh << 8) | lengthLow) + 3;
                    if (buff.length < chunkSize) {
                        int min = Math.max(chunkSize, buff.length * 2); // Use a growth factor to avoid frequent allocations.
                        buffer.reserve(Math.min(0x1002, min));
                    }
                }
            } else {
                // Read the data payload.
                int bytesToRead = Math.min(data.bytesLeft(), chunkSize - bytesRead);
                data.readBytes(buffer.data, bytesRead, bytesToRead);
                if ((bytesRead += bytesToRead) == chunkSize) {
                    if (encrypted) {
                        // Verify the trailing CRC and leave it out of the output.
                        if (Crc.compute(0, buffer.data, chunkSize, 0xFFFFFFFF) != 0) {
                            needsResync = true;
                            return;
                        }
                        buffer.setLimit(chunkSize - 4);
                        buffer.setPosition(0);
                        output.consume(buffer);
                        bytesRead = 0;
                    } else {
                        buffer.setLimit(chunkSize);
                        buffer.setPosition(0);
                        output.consume(buffer);
                        bytesRead = 0;
                    }
                }
            }
        }
    }
}
