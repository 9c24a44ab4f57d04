/*
 * Treats a whole input as one raw audio sample. sniff checks a magic number, and init sets up a
 * single track whose format carries only the mime type, with an unseekable seek map. read then
 * copies the input into that track in chunks until it ends and commits everything as one sample at
 * time 0. State 1 means copying and state 2 means done.
 */
package unnamed;

import java.io.IOException;

/** Extracts data from the RAW container format. */
public final class RawAudioExtractor implements Extractor2 {

    public final int magic;
    public final int headerSize;
    public final String mimeType;

    public TrackOutput trackOutput;
    public ExtractorOutput extractorOutput;

    public int state;
    public int bytesWritten;

    public RawAudioExtractor(int magic, int headerSize, String mimeType) {
        this.magic = magic;
        this.headerSize = headerSize;
        this.mimeType = mimeType;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        int headerSize = this.headerSize;
        int magic = this.magic;
        // Both constructor values must have been given; -1 in either fails the check before any
        // bytes are peeked.
        ViewHelper.checkState(magic != -1 && headerSize != -1);
        ParsableByteArray buffer = new ParsableByteArray(headerSize);
        ((PeekableInput)input).peekFully(buffer.data, 0, headerSize, false);
        // Only the first four peeked bytes, read as an unsigned int, are compared with magic.
        return buffer.readUnsignedIntToInt() == magic;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractorOutput = output;
        TrackOutput track = output.track(1024, 4);
        this.trackOutput = track;
        FormatBuilder formatBuilder = new FormatBuilder();
        String mimeType = this.mimeType;

        formatBuilder.setContainerMimeType(mimeType);
        formatBuilder.setSampleMimeType(mimeType);
        track.setFormat(new RequestContext2(formatBuilder));
        this.extractorOutput.endTracks();
        this.extractorOutput.seekMap(new UnseekableSeekMap());
        this.state = 1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Rewinds only for position 0 or while still copying; for example seek(500, t) after the
        // input has ended leaves the extractor in state 2.
        if (position != 0L && this.state != 1) {
            return;
        } else {
            this.state = 1;
            this.bytesWritten = 0;
            return;
        }
    }

    @Override
    public final int read(ExtractorInput input, DurationProbe probe) throws IOException {
        switch(this.state) {
            case 1:
                TrackOutput track = this.trackOutput;
                track.getClass();
                // Up to 1024 bytes per call; bytesWritten sums the chunks so the final sample size
                // equals the total passed to the track.
                int bytesRead = track.readData(input, 1024, true);
                if (bytesRead == -1) {
                    this.state = 2;
                    this.trackOutput.commitSample(0L, 1, this.bytesWritten, 0, null);
                    this.bytesWritten = 0;
                } else {
                    this.bytesWritten += bytesRead;
                }

                return 0;
            case 2:
                return -1;
            default:
                IllegalStateChecker.fail();
                return 0;
        }
    }

    @Override
    public final void release() {
    }
}
