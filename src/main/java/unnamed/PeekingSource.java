/*
 * Reads ahead from a buffered upstream source without consuming it: bytes are copied out of the
 * upstream buffer starting at this source's own position, leaving the upstream untouched. The head
 * segment and its offset captured at construction let read detect that the upstream was consumed
 * in the meantime.
 */
package unnamed;

public final class PeekingSource implements ReadSource {
    public final BufferedReadSource upstream;
    public final SegmentedBuffer buffer;
    public BufferSegment segment;
    public int segmentPos;
    public long position;
    public boolean closed;

    public PeekingSource(BufferedReadSource bufferedSource) {
        this.upstream = bufferedSource;
        SegmentedBuffer buffer = bufferedSource.buffer();
        this.buffer = buffer;
        BufferSegment segment = buffer.head;
        this.segment = segment;
        this.segmentPos = segment != null ? segment.pos : -1;
    }

    @Override
    public void close() {
        this.closed = true;
    }

    @Override
    public long read(long byteCount, SegmentedBuffer sink) {
        sink.getClass();
        if (!(byteCount >= 0)) {
            Logger2.fail(DialogUtils2.concat("byteCount < 0: ", byteCount));
            return 0L;
        }
        if (this.closed) {
            Logger2.warn("closed");
            return 0L;
        }
        BufferSegment segment = this.segment;
        SegmentedBuffer upstreamBuffer = this.buffer;
        if (segment != null) {
            BufferSegment head = upstreamBuffer.head;
            // If the upstream's head segment changed or its read offset moved, the peeked position
            // no longer lines up with the buffer, so reading stops.
            if (segment != head || this.segmentPos != head.pos) {
                Logger2.warn("Peek source is invalid because upstream source was used");
                return 0L;
            }
        }
        if (byteCount == 0) {
            return 0L;
        }
        // Asks the upstream to buffer at least one byte past the current position; false means the
        // upstream is exhausted, reported as -1.
        if (!this.upstream.request(this.position + 1)) {
            return -1L;
        }
        // When the buffer was empty at construction, the head is captured on the first read that
        // fills it.
        if (this.segment == null && upstreamBuffer.head != null) {
            BufferSegment head = upstreamBuffer.head;
            this.segment = head;
            this.segmentPos = head.pos;
        }
        // Copies no more than is buffered past the position: with 10 bytes buffered, position 4
        // and byteCount 8, it copies 6 and moves the position to 10.
        long min = Math.min(byteCount, upstreamBuffer.size - this.position);
        this.buffer.copyTo(sink, this.position, min);
        this.position += min;
        return min;
    }

    @Override
    public TimeoutSpec timeout() {
        return this.upstream.timeout();
    }
}
