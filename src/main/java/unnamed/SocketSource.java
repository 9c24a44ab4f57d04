/*
 * Reads bytes from a socket into a segmented Buffer and closes only the socket's input side. Each
 * blocking step is wrapped in the SocketTimeout's enter and exit so that a step overrunning its
 * deadline is reported through newTimeoutException. Closing coordinates through the AtomicInteger
 * flags in AdRequestParams: close sets the value-2 bit and closes the whole socket only when the
 * value-1 bit was already set. Checked exceptions are rethrown undeclared via rethrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSource implements Source {
    public final AdRequestParams params;
    public final InputStream inputStream;
    /**
     * Wraps the same socket; timeout() returns it so callers can set deadlines on reads and
     * closes.
     */
    public final SocketTimeout connection;

    public SocketSource(AdRequestParams adRequestParams) throws IOException {
        this.params = adRequestParams;
        Socket socket = (Socket) adRequestParams.socket;
        this.inputStream = socket.getInputStream();
        this.connection = new SocketTimeout(socket);
    }

    @Override
    public final Timeout timeout() {
        return this.connection;
    }

    @Override
    public final void close() {
        try {
            AdRequestParams adRequestParams = this.params;
            SocketTimeout socketTimeout = this.connection;
            socketTimeout.enter();
            try {
                try {
                    AtomicInteger atomicInteger = (AtomicInteger) adRequestParams.state;
                    Socket socket = (Socket) adRequestParams.socket;
                    // Sets the input-closed bit; 0 means it was already set, 3 means both halves are now closed.
                    int newState;
                    while (true) {
                        int current = atomicInteger.get();
                        if ((current & 2) != 0) {
                            newState = 0;
                            break;
                        }
                        newState = current | 2;
                        if (atomicInteger.compareAndSet(current, newState)) {
                            break;
                        }
                    }
                    // Another close already set the flag, so the socket is left untouched.
                    if (newState == 0) {
                        socketTimeout.exit();
                        return;
                    }
                    // Example: flags 1 become 3 and the whole socket closes; flags 0 become 2 and
                    // only the input side shuts, unless the socket is already closed or its input
                    // already shut down.
                    if (newState == 3) {
                        socket.close();
                    } else if (socket.isClosed() || socket.isInputShutdown()) {
                        socketTimeout.exit();
                        return;
                    } else {
                        try {
                            socket.shutdownInput();
                        } catch (UnsupportedOperationException unused) {
                            // Fallback for sockets that reject shutdownInput: closing the input
                            // stream ends reading instead.
                            this.inputStream.close();
                        }
                    }
                } catch (IOException e) {
                    IOException failure;
                    // When exit reports true, the failure is replaced by newTimeoutException with
                    // the original as argument; otherwise the original is rethrown.
                    if (!socketTimeout.exit()) {
                        failure = e;
                    } else {
                        failure = socketTimeout.newTimeoutException(e);
                    }
                    throw failure;
                }
            } catch (Throwable t) {
                socketTimeout.exit();
                throw t;
            }
            if (socketTimeout.exit()) {
                throw socketTimeout.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "source(" + ((Socket) this.params.socket) + ")";
    }

    @Override
    public final long read(long byteCount, Buffer buffer) {
        try {
            // A zero count returns 0 without touching the socket or the timeout. A negative count
            // goes to Checks.illegalArgument, and 0 is returned only if that call returns.
            if (byteCount == 0) {
                return 0L;
            }
            if (byteCount < 0) {
                Checks.illegalArgument(DialogUtils2.format("byteCount < 0: ", byteCount));
                return 0L;
            }
            SocketTimeout socketTimeout = this.connection;
            socketTimeout.throwIfReached();
            Segment writableSegment = buffer.writableSegment(1);
            // Reads no more than fits in the tail segment of 8192 bytes. For example, a limit of
            // 8000 and a byteCount of 1000 give 192, so the int cast cannot overflow.
            long toRead = Math.min(byteCount, 8192 - writableSegment.limit);
            int read;
            try {
                int length = (int) toRead;
                socketTimeout.enter();
                try {
                    try {
                        read = this.inputStream.read(writableSegment.data, writableSegment.limit, length);
                    } catch (IOException e) {
                        throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable t) {
                    socketTimeout.exit();
                    throw t;
                }
                if (socketTimeout.exit()) {
                    throw socketTimeout.newTimeoutException(null);
                }
            } catch (AssertionError e) {
                // Only AssertionErrors that ErrorChecks classifies as socket failures become
                // IOExceptions; any other AssertionError propagates unchanged.
                if (ErrorChecks.isSocketFailure(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
            if (read == -1) {
                // At end of stream, a segment that received no data is unlinked from the buffer
                // head and returned to the pool, so the buffer keeps no empty segment.
                if (writableSegment.pos == writableSegment.limit) {
                    buffer.head = writableSegment.pop();
                    SegmentPool.recycle(writableSegment);
                }
                return -1L;
            }
            // Limit and buffer size advance by the bytes actually read, which may be fewer than
            // requested.
            writableSegment.limit += read;
            long count = read;
            buffer.size += count;
            return count;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
