/*
 * Walks the top-level boxes of a HEIC stream until it reaches the box type that is checked in
 * read. It then publishes one HEIC image track whose metadata records where that box lies, and
 * passes the rest of the stream to an AtomReader that sees offsets relative to that box. state
 * drives the loop: 0 reads a box header, 1 skips a box body, 2 probes the nested data, 3 delegates
 * to the reader, and 4 ends. seek(0) returns to state 0 so the scan starts over.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class HeicExtractor2 implements Extractor2 {
    public final dx7 scratch = new dx7(16);
    /**
     * Total box size, header included, as read from the header or from its 64-bit extension.
     */
    public long atomSize;
    public int atomType;
    /**
     * Stream position just after the matched box's header, or -1 before that box is found. It is
     * the base for both offset windows.
     */
    public long metaOffset = -1L;
    /**
     * Count of header bytes already consumed for the current box: 0 means a fresh header must be
     * read, 8 is the normal case and 16 is the extended-size case.
     */
    public int headerBytes;

    public OffsetWindow sourceWindow;
    public ts5 output;
    public rs5 input;
    public AtomReader atomReader;
    public int state = 0;

    @Override
    public boolean sniff(rs5 input) throws IOException {
        return UiHelpers.seekAtomType(input, true);
    }

    @Override
    public void init(ts5 output) {
        this.output = output;
    }

    /**
     * Position 0 resets the scan and discards the reader. Any other position is forwarded only
     * while delegating (state 3), and is ignored in every other state.
     */
    @Override
    public void seek(long position, long timeUs) {
        if (position == 0) {
            state = 0;
            headerBytes = 0;
            metaOffset = -1L;
            if (atomReader != null) {
                atomReader = null;
            }
        } else if (state == 3) {
            AtomReader reader = Objects.requireNonNull(atomReader);
            reader.seek(position, timeUs);
        }
    }

    @Override
    public int read(rs5 input, DurationProbe seekPosition) throws IOException {
        while (true) {
            int i = state;
            switch (i) {
                case 0:
                    if (headerBytes == 0) {
                        // When this header read reports false, the output is finished with an
                        // unseekable map and state 4 makes later calls return -1.
                        if (!input.s(scratch.a, 0, 8, true)) {
                            Objects.requireNonNull(output);
                            output.D();
                            output.E(new UnseekableMap(-9223372036854775807L, 0L));
                            state = 4;
                            return -1;
                        }

                        // The header is a four-byte size followed by a four-byte type, read from
                        // the start of scratch.
                        headerBytes = 8;
                        scratch.E(0);
                        atomSize = scratch.P();
                        atomType = scratch.b();
                    }

                    long size = atomSize;
                    // a size of 1 means a 64-bit size follows the header
                    if (size == 1) {
                        // The extension lands in scratch bytes 8 to 15, so the eight-byte header
                        // already there is kept.
                        input.e(scratch.a, 8, 8);
                        headerBytes += 8;
                        size = scratch.j();
                        atomSize = size;
                    }

                    // "mpvd" box
                    if (atomType == 1836086884) {
                        // The entry records the box start as position minus the header length and
                        // the payload length as size minus the header length. For example,
                        // position 108, an 8-byte header and size 500 give a start of 100 and a
                        // payload of 492.
                        long position = input.zzn();
                        metaOffset = position;
                        int headerLength = headerBytes;
                        MetadataEntry entry = new MetadataEntry(0L, position - headerLength, -9223372036854775807L, position, size - headerLength);

                        output.getClass();
                        TrackSink track = output.b(1024, 4);

                        FormatBuilder format = new FormatBuilder();
                        format.setMimeType("image/heic");
                        format.metadata = new EntryBundle(entry);

                        track.setFormat(new RequestContext2(format));
                        state = 2;
                    } else {
                        state = 1;
                    }
                    break;

                case 1:
                    // Skips the rest of a box whose type did not match, then clears headerBytes so
                    // the next pass reads the following box's header.
                    long atomPayloadSize = atomSize - headerBytes;
                    input.f((int) atomPayloadSize);
                    headerBytes = 0;
                    state = 0;
                    break;

                case 2:
                    // The reader is created lazily and kept across read calls. Because seek(0)
                    // nulls it, a restart builds a fresh one.
                    if (atomReader == null) {
                        atomReader = new AtomReader(LoadHandler.DEFAULT_TOGGLES, 8);
                    }

                    sourceWindow = new OffsetWindow(input, metaOffset);

                    // If the reader does not recognize the data at metaOffset, the output is
                    // finished with an unseekable map and reading ends.
                    if (atomReader.sniff(sourceWindow)) {
                        OffsetWindow outputWindow = new OffsetWindow(metaOffset, Objects.requireNonNull(output), 6);
                        atomReader.init(outputWindow);
                        state = 3;
                    } else {
                        output.getClass();
                        output.D();

                        output.E(new UnseekableMap(-9223372036854775807L, 0L));

                        state = 4;
                    }
                    break;

                case 3:
                    // The window is rebuilt whenever a different input object arrives, so the
                    // reader never reads through a stale input.
                    if (sourceWindow == null || input != this.input) {
                        this.input = input;
                        this.sourceWindow = new OffsetWindow(input, metaOffset);
                    }

                    atomReader.getClass();
                    int readResult = atomReader.read(sourceWindow, seekPosition);

                    // A result of 1 has its stored position shifted by metaOffset, matching the
                    // offset that the window applies.
                    if (readResult == 1) {
                        seekPosition.cachedDuration += metaOffset;
                    }
                    return readResult;

                default:
                    return -1;
            }
        }
    }

    @Override
    public void release() {
        if (atomReader != null) {
            atomReader = null;
        }
    }
}
