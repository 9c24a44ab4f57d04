/*
 * Buffered output stream that can be pointed at a new target once closed, so one buffer can be
 * used across several streams. close flushes and closes the current target, and reset installs the
 * next target and reopens. Calls must alternate: each reset requires a preceding close.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ReusableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;

    @Override
    public final void close() {
        try {
            // Marked closed before flushing, so reset is allowed even if the flush or close below
            // fails.
            this.closed = true;
            Throwable th;
            try {
                flush();
                th = null;
            } catch (Throwable th2) {
                th = th2;
            }
            try {
                // The underlying stream is closed even when the flush failed.
                this.out.close();
            } catch (Throwable th3) {
                // The first failure wins; a close failure is dropped when the flush already
                // failed.
                if (th == null) {
                    th = th3;
                }
            }
            if (th != null) {
                String label = MathUtil.LABEL;
                throw th;
            }
        } catch (Throwable th4) {
            // Rethrows checked exceptions without declaring them.
            throw sneakyThrow(th4);
        }
    }

    public final void reset(OutputStream outputStream) {
        // Calling reset on an open stream fails this state check.
        Preconditions.checkState(this.closed);
        this.out = outputStream;
        // Setting count to 0 drops any buffered bytes that were never written.
        this.count = 0;
        this.closed = false;
    }

    public ReusableBufferedOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    public ReusableBufferedOutputStream(OutputStream outputStream, int i) {
        super(outputStream, i);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
