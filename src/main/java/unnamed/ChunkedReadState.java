/*
 * Per-stream state that pairs a source and a sink with a 64-byte BitReader buffer, a position and
 * closed, ended and flushed flags.
 */
package unnamed;

public final class ChunkedReadState {

    public final BitReader buffer;
    public boolean isClosed;
    public final BufferSource source;
    public final BufferSink sink;
    public boolean isEnded;
    public long position;
    public boolean isFlushed;

    public ChunkedReadState(BufferSource s, BufferSink b) {
        this.source = s;
        this.sink = b;
        this.buffer = new BitReader(new byte[64], 64);
    }
}
