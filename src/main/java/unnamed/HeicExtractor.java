package unnamed;

import java.util.Objects;

/**
 * Reads a HEIC file box by box until it finds 'meta', then hands a slice starting there to a
 * nested box extractor. States: 0 reads a header, 1 skips a box, 2 sets up the nested extractor, 3
 * delegates to it, 4 has ended.
 */
public final class HeicExtractor implements Extractor {
    public ExtractorInput input;
    public ExtractorOutput extractorOutput;
    public int headerSize;
    public BoxExtractor subExtractor;
    public SliceInput subInput;
    public int state;
    public final ByteSink headerBuffer = new ByteSink(16);
    public int boxType;
    public long boxSize;
    public long metaPosition = -1;

    @Override
    public final boolean sniff(ExtractorInput input) {
        return UrlExtractor.matchesInput(input, true);
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractorOutput = output;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Seeking to 0 restarts the box scan and drops the nested extractor. Other positions are
        // forwarded only in state 3.
        if (position == 0) {
            this.state = 0;
            this.headerSize = 0;
            this.metaPosition = -1L;
            if (this.subExtractor != null) {
                this.subExtractor = null;
                return;
            }
            return;
        }
        if (this.state == 3) {
            this.subExtractor.seek(position, timeUs);
        }
    }

    @Override
    public final void release() {
        BoxExtractor boxExtractor = this.subExtractor;
        if (boxExtractor != null) {
            this.subExtractor = null;
        }
    }

    @Override
    public final int read(ExtractorInput input, DurationProbe seekPosition) throws ParserException {
        while (true) {
            switch (this.state) {
                case 0:
                    if (this.headerSize == 0) {
                        // Running out of input exactly at a box boundary ends the file cleanly
                        // with no tracks left open.
                        if (!input.a(this.headerBuffer.data, 0, 8, true)) {
                            this.extractorOutput.endTracks();
                            this.extractorOutput.seekMap(new SeekableTimeMap(-9223372036854775807L));
                            this.state = 4;
                            return -1;
                        }
                        this.headerSize = 8;
                        this.headerBuffer.setPosition(0);
                        this.boxSize = this.headerBuffer.readUnsignedInt();
                        this.boxType = this.headerBuffer.readInt();
                    }
                    // A 32-bit size of 1 means a 64-bit size follows, as the ISO base media file
                    // format defines. The header then grows from 8 to 16 bytes.
                    if (this.boxSize == 1) {
                        input.readFully(this.headerBuffer.data, 8, 8);
                        this.headerSize += 8;
                        this.boxSize = this.headerBuffer.readLong();
                    }
                    // 1836086884 is the 'meta' box type
                    if (this.boxType != 1836086884) {
                        this.state = 1;
                    } else {
                        long position = input.getPosition();
                        this.metaPosition = position;
                        ImageIndex gridMetadata = new ImageIndex(0L, position - this.headerSize, -9223372036854775807L, position, this.boxSize - this.headerSize);
                        FormatBuilder formatBuilder = new FormatBuilder();
                        String normalize = MimeTypes.normalizeMimeType("image/heic");
                        formatBuilder.sampleMimeType = normalize;
                        formatBuilder.metadata = new Metadata(new MetadataEntry[]{gridMetadata});
                        NameFormatter.configure(formatBuilder, this.extractorOutput.track(1024, 4));
                        this.state = 2;
                    }
                    break;
                case 1:
                    // Skips only the box body, because the header has already been consumed.
                    input.w((int) (this.boxSize - this.headerSize));
                    this.headerSize = 0;
                    this.state = 0;
                    break;
                case 2:
                    if (this.subExtractor == null) {
                        this.subExtractor = new BoxExtractor(ItemFilter.DEFAULT, 8);
                    }
                    SliceInput sliceInput = new SliceInput(input, this.metaPosition);
                    this.subInput = sliceInput;
                    if (!this.subExtractor.sniff(sliceInput)) {
                        this.extractorOutput.endTracks();
                        this.extractorOutput.seekMap(new SeekableTimeMap(-9223372036854775807L));
                        this.state = 4;
                        break;
                    } else {
                        this.subExtractor.init(new SliceInput(this.metaPosition, Objects.requireNonNull(this.extractorOutput), 4));
                        this.state = 3;
                        break;
                    }
                case 3:
                    // A new input object gets a new slice, since the old slice wraps the previous
                    // input.
                    if (this.subInput == null || input != this.input) {
                        this.input = input;
                        this.subInput = new SliceInput(input, this.metaPosition);
                    }
                    int read = this.subExtractor.read(this.subInput, seekPosition);
                    if (read == 1) {
                        // The nested extractor works on a slice starting at metaPosition, so a
                        // result of 1 has metaPosition added back.
                        seekPosition.cachedDuration = this.metaPosition + seekPosition.cachedDuration;
                    }
                    return read;
                case 4:
                    return -1;
                default:
                    StateErrors.illegalState();
                    return 0;
            }
        }
    }
}
