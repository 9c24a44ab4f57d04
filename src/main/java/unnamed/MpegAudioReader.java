/*
 * Splits a stream of MPEG audio bytes into frames and hands each frame to a track output as one
 * sample. consume runs a three-state machine: findHeader scans for the two sync bytes, and
 * continueRead gathers the four header bytes across calls. The decoded header sets the frame size
 * and, once per instance, the track format; the remaining frame bytes are then copied through
 * until a sample is committed at timeUs. createTracks must run before consume, and seekTo or
 * packetStarted must supply a timestamp before the first frame completes. Each helper exists for
 * both ParsableByteArray and ByteSink, and the constructor variant decides which type the scratch
 * buffer is.
 */
package unnamed;

/** Facilitates the extraction of data from the MPEG-1 Audio format. */
public final class MpegAudioReader implements ElementaryStreamReader, TrackAwareReader {

    private static final int STATE_FINDING_HEADER = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_FRAME = 2;
    /**
     * Decoded header of the current frame; its frame size, sample rate, channel count, samples per
     * frame and mime type feed the format and the sample sizes.
     */
    public final Object frameHeader;
    public final String sourceTag;
    public final int sourceFlags;
    public final String mimeType;
    public String trackId;

    public Object trackOutput;

    public int state;
    /**
     * Bytes of the current frame gathered so far, header included: 2 after a sync is found, 4 once
     * the header is complete, then up to frameSize.
     */
    public int frameBytes;
    /**
     * Four-byte buffer in which the header is assembled; byte 0 is fixed to 0xFF in the
     * constructor, findHeader writes byte 1 and continueRead fills bytes 2 and 3.
     */
    public final Object headerScratch;
    /**
     * True when the last byte scanned was 0xFF, so a sync split across two consume calls is still
     * found.
     */
    public boolean pendingSync;
    /**
     * Never cleared by reset, so the format is sent to the track output only for the first valid
     * header this instance decodes.
     */
    public boolean formatSet;
    /**
     * Presentation time of the next sample; it advances by frameDurationUs per committed frame.
     */
    public long timeUs;

    // Used when reading the samples.
    public int frameSize;
    public long frameDurationUs;

    public MpegAudioReader(String sourceTag, int sourceFlags, int variant, String mimeType) {
        // Variant 1 selects a ParsableByteArray scratch buffer and any other value a ByteSink; the
        // consume overload used later must take the same buffer type, or the cast of headerScratch
        // fails.
        switch (variant) {
            case 1:
                state = STATE_FINDING_HEADER;
                headerScratch = new ParsableByteArray(4);
                // Every frame header starts with an 0xFF byte.
                ((ParsableByteArray)headerScratch).data[0] = -1;
                frameHeader = new MpegAudioHeader();
                // Marker for no timestamp; consume refuses to commit a frame while timeUs still
                // holds it, so seekTo or packetStarted must set a real time first.
                timeUs = -9223372036854775807L;
                this.sourceTag = sourceTag;
                this.sourceFlags = sourceFlags;
                this.mimeType = mimeType;
                break;
            case 0:
            default:
                state = STATE_FINDING_HEADER;
                headerScratch = new ByteSink(4);
                ((ByteSink)headerScratch).data[0] = -1;
                frameHeader = new MpegAudioHeader();
                timeUs = -9223372036854775807L;
                this.sourceTag = sourceTag;
                this.sourceFlags = sourceFlags;
                this.mimeType = mimeType;
                break;
        }
    }

    @Override
    public void reset() {
        // Drops any partial frame and pending sync and clears the timestamp, but keeps formatSet
        // and the track, so the format is not sent again after a reset.
        state = STATE_FINDING_HEADER;
        frameBytes = 0;
        pendingSync = false;
        timeUs = -9223372036854775807L;
    }

    @Override
    public void resetState() {
        // Same effect as reset.
        state = STATE_FINDING_HEADER;
        frameBytes = 0;
        pendingSync = false;
        timeUs = -9223372036854775807L;
    }

    @Override
    public void seekTo(int variant, long timeUs) {
        // Only the timestamp changes; a frame in progress keeps its state and gathered bytes.
        this.timeUs = timeUs;
    }

    @Override
    public void packetStarted(int variant, long timeUs) {
        this.timeUs = timeUs;
    }

    @Override
    public void createTracks(HandyBitmapView input, TrackIdGenerator output) {
        // A new id is generated before either field is read; formatId becomes the format id and
        // trackId selects the track requested from input.
        output.generateNewId();
        output.checkInitialized();
        trackId = output.formatId;
        output.checkInitialized();
        Object trackOutput = input.track(output.trackId, 1);
        this.trackOutput = trackOutput;
    }

    @Override
    public void createTracks(ExtractorOutput input, TrackIdGenerator output) {
        output.generateId();
        output.ensureInitialized();
        this.trackId = output.formatId;
        output.ensureInitialized();
        TrackOutput trackOutput = input.track(output.trackId, 1);
        this.trackOutput = trackOutput;
    }

    @Override
    public void consume(ByteSink data) {
        ByteSink headerScratch = (ByteSink) this.headerScratch;
        SampleStream trackOutput = (SampleStream) this.trackOutput;
        // getClass throws NullPointerException when trackOutput is null, so consume fails at once
        // if createTracks has not run.
        trackOutput.getClass();

        // A frame may span many consume calls: when data runs out mid-step, state, frameBytes and
        // pendingSync keep the position for the next call.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_HEADER:
                    findHeader(data, headerScratch.data);
                    break;
                case STATE_READING_HEADER:
                    MpegAudioHeader frameHeader = (MpegAudioHeader) this.frameHeader;
                    // Needs 4 bytes; with frameBytes at 2 after a sync, two more bytes complete
                    // the header, and if only one is left frameBytes becomes 3 and the header is
                    // finished on the next call.
                    if (continueRead(data, headerScratch.data, 4)) {
                        headerScratch.setPosition(0);
                        if (frameHeader.decode(headerScratch.readInt())) {
                            frameSize = frameHeader.frameSize;
                            if (!this.formatSet) {
                                // Frame duration in microseconds with integer division: for 1152
                                // samples at 44100 Hz, 1152 * 1000000 / 44100 gives 26122.
                                frameDurationUs = frameHeader.samplesPerFrame * 1000000L / frameHeader.sampleRate;
                                FormatBuilder2 formatBuilder = new FormatBuilder2();
                                formatBuilder.id = trackId;
                                formatBuilder.containerMimeType = Util.normalizeMimeType(mimeType);
                                formatBuilder.sampleMimeType = Util.normalizeMimeType((String) frameHeader.mimeType);
                                formatBuilder.maxInputSize = 4096;
                                formatBuilder.channelCount = frameHeader.channels;
                                formatBuilder.sampleRate = frameHeader.sampleRate;
                                formatBuilder.language = sourceTag;
                                formatBuilder.roleFlags = this.sourceFlags;

                                BoxData format = new BoxData(formatBuilder);
                                trackOutput.setFormat(format);

                                this.formatSet = true;
                            }
                            headerScratch.setPosition(0);
                            // The header bytes are written into the sample first, so a committed
                            // sample holds the whole frame, header included.
                            trackOutput.appendData(4, headerScratch);
                            state = STATE_READING_FRAME;
                        } else {
                            // Not a valid header: search for the next frame sync.
                            frameBytes = 0;
                            state = STATE_FINDING_HEADER;
                        }
                    }
                    break;
                case STATE_READING_FRAME:
                    // frameBytes is still 4 here, so frameSize counts the header: a 417-byte frame
                    // copies 413 more bytes, possibly over several calls.
                    int bytesToRead = Math.min(data.bytesLeft(), frameSize - frameBytes);
                    trackOutput.appendData(bytesToRead, data);
                    this.frameBytes += bytesToRead;
                    if (frameBytes < frameSize) {
                        continue;
                    }
                    Preconditions.checkState(timeUs != -9223372036854775807L);
                    // The sample size is frameSize because the header was appended too; afterwards
                    // timeUs moves on by one frame, 26122 in the example above.
                    trackOutput.commitSample(timeUs, 1, frameSize, 0, null);
                    timeUs += frameDurationUs;
                    frameBytes = 0;
                    state = STATE_FINDING_HEADER;
                    break;
                default:
                    IllegalStateChecker.fail();
                    return;
            }
        }
    }

    @Override
    public void consume(ParsableByteArray data) {
        // Mirrors the ByteSink overload step for step, with parse in place of decode and the
        // builder's setters in place of Util.normalizeMimeType.
        ParsableByteArray headerScratch = (ParsableByteArray) this.headerScratch;
        TrackOutput trackOutput = (TrackOutput) this.trackOutput;
        trackOutput.getClass();

        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_HEADER:
                    findHeader(data, headerScratch.data);
                    break;
                case STATE_READING_HEADER:
                    if (continueRead(data, headerScratch.data, 4)) {
                        headerScratch.setPosition(0);
                        MpegAudioHeader frameHeader = (MpegAudioHeader) this.frameHeader;
                        if (frameHeader.parse(headerScratch.readInt())) {
                            frameSize = frameHeader.frameSize;
                            if (!this.formatSet) {
                                frameDurationUs = frameHeader.samplesPerFrame * 1000000L / frameHeader.sampleRate;
                                FormatBuilder formatBuilder = new FormatBuilder();
                                formatBuilder.id = trackId;
                                formatBuilder.setContainerMimeType(mimeType);
                                formatBuilder.setSampleMimeType((String) frameHeader.mimeType);
                                formatBuilder.maxInputSize = 4096;
                                formatBuilder.channelCount = frameHeader.channels;
                                formatBuilder.sampleRate = frameHeader.sampleRate;
                                formatBuilder.language = sourceTag;
                                formatBuilder.roleFlags = this.sourceFlags;

                                RequestContext2 format = new RequestContext2(formatBuilder);
                                trackOutput.setFormat(format);

                                this.formatSet = true;
                            }
                            headerScratch.setPosition(0);
                            trackOutput.appendData(4, headerScratch);
                            state = STATE_READING_FRAME;
                        } else {
                            // Not a valid header: search for the next frame sync.
                            frameBytes = 0;
                            state = STATE_FINDING_HEADER;
                        }
                    }
                    break;
                case STATE_READING_FRAME:
                default:
                    int bytesToRead = Math.min(data.bytesLeft(), frameSize - frameBytes);
                    trackOutput.appendData(bytesToRead, data);
                    this.frameBytes += bytesToRead;
                    if (frameBytes < frameSize) {
                        continue;
                    }
                    ViewHelper.checkState(timeUs != -9223372036854775807L);
                    trackOutput.commitSample(timeUs, 1, frameSize, 0, null);
                    timeUs += frameDurationUs;
                    frameBytes = 0;
                    state = STATE_FINDING_HEADER;
                    break;
            }
        }
    }

    /**
     * Attempts to locate the start of the next frame.
     *
     * <p>If the two sync bytes of a frame are found, the state changes to
     * {@link #STATE_READING_HEADER}, the second sync byte is copied into {@code targetBuffer} and
     * the position of {@code pesBuffer} is set to the byte following it.
     *
     * <p>If no frame sync is found, all the bytes in {@code pesBuffer} are consumed; a trailing 0xFF
     * byte is remembered in {@link #pendingSync} for the next call.
     *
     * @param pesBuffer A buffer containing PES data.
     * @param targetBuffer The buffer into which the frame header is assembled.
     */
    private void findHeader(ParsableByteArray pesBuffer, byte[] targetBuffer) {
        byte[] pesBufferData = pesBuffer.data;
        int offset = pesBuffer.position;
        int limit = pesBuffer.limit;

        for (int i = offset; i < limit; i++) {
            boolean found = (pesBufferData[i] & 0xFF) == 0xFF;

            // A byte is the second sync byte when the previous byte was 0xFF and its top three
            // bits are all set under mask 0xE0, e.g. 0xFF followed by 0xFB.
            boolean hasSecondByteOfNextFrame = this.pendingSync && (pesBufferData[i] & 0xE0) == 0xE0;
            // Updated after the test so it describes this byte for the next iteration, or for the
            // next call when this is the buffer's last byte.
            this.pendingSync = found;

            if (hasSecondByteOfNextFrame) {
                pesBuffer.setPosition(i + 1);
                this.pendingSync = false;
                targetBuffer[1] = pesBufferData[i];
                // Byte 0 of the header is the fixed 0xFF from the constructor and byte 1 was just
                // stored, so two header bytes are in place.
                frameBytes = 2;
                state = STATE_READING_HEADER;
                return;
            }
        }
        pesBuffer.setPosition(limit);
    }

    /**
     * Same scan as the ParsableByteArray overload, applied to a ByteSink.
     */
    private void findHeader(ByteSink pesBuffer, byte[] targetBuffer) {
        byte[] pesBufferData = pesBuffer.data;
        int offset = pesBuffer.position;
        int limit = pesBuffer.limit;

        for (int i = offset; i < limit; i++) {
            boolean found = (pesBufferData[i] & 0xFF) == 0xFF;

            boolean hasSecondByteOfNextFrame = this.pendingSync && (pesBufferData[i] & 0xE0) == 0xE0;
            this.pendingSync = found;

            if (hasSecondByteOfNextFrame) {
                pesBuffer.setPosition(i + 1);
                this.pendingSync = false;
                targetBuffer[1] = pesBufferData[i];
                frameBytes = 2;
                state = STATE_READING_HEADER;
                return;
            }
        }
        pesBuffer.setPosition(limit);
    }

    /**
     * Continues a read from the provided {@code source} into a given {@code target}. Bytes are
     * written into {@code target} starting at {@link #frameBytes}.
     *
     * @param source The source from which to read.
     * @param target The target into which data is to be read.
     * @param targetLength The target length of the read.
     * @return Whether the target length was reached.
     */
    private boolean continueRead(ParsableByteArray source, byte[] target, int targetLength) {
        int bytesToRead = Math.min(source.bytesLeft(), targetLength - frameBytes);
        // Writes start at index frameBytes, so bytes gathered in earlier calls stay in place.
        source.readBytes(target, frameBytes, bytesToRead);
        frameBytes += bytesToRead;
        return frameBytes == targetLength;
    }

    /**
     * Same partial-read logic for a ByteSink source.
     */
    private boolean continueRead(ByteSink pesBuffer, byte[] targetBuffer, int targetLength) {
        int remainingPesBufferBytes = pesBuffer.bytesLeft();
        int bytesToWrite = Math.min(remainingPesBufferBytes, targetLength - frameBytes);
        pesBuffer.readBytes(targetBuffer, frameBytes, bytesToWrite);
        frameBytes += bytesToWrite;
        return frameBytes == targetLength; // Header completed
    }

}
