/*
 * Works out a media duration in milliseconds from the box tree held in a byte buffer and caches
 * it. It finds the first MovieBox, then the first MediaHeaderBox inside it, and divides duration
 * by timescale. As a result callback it also posts the cached duration to a handler when the
 * player message matches.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DurationProbe implements ResultCallback9 {
    public long cachedDuration;

    public DurationProbe() {
        // Long.MIN_VALUE marks the duration as unknown, so parseDuration parses.
        this.cachedDuration = -9223372036854775808L;
    }

    public DurationProbe(long duration) {
        this.cachedDuration = duration;
    }

    /**
     * Leaves cachedDuration at 0, which parseDuration also treats as unknown.
     */
    public DurationProbe(int unused) {
    }

    public DurationAdapter newAdapter() {
        return new DurationAdapter(this);
    }

    public long parseDuration(ByteBuffer buffer) {
        long duration = this.cachedDuration;
        if (duration > 0L) {
            return duration;
        }
        try {
            // The duplicate shares content but has its own position and limit, so flipping it
            // leaves the caller's buffer untouched. The flip exposes the bytes written so far.
            ByteBuffer buf = buffer.duplicate();
            ((Buffer) buf).flip();
            ByteStream stream = new ByteStream(buf);
            BoxContainer root = new BoxParser(stream, ParserOptions.c);

            BoxContainer moov = null;
            Iterable scanList1 = (!(root.b != null && root.c != BoxContainer.D))
                    ? root.f
                    : new FilteredBoxList(root.f, root);

            for (Object ob : scanList1) {
                if (ob instanceof MovieBox) {
                    moov = (MovieBox) ob;
                    break;
                }
            }

            // If no MovieBox was found, moov is null and the next line throws a
            // NullPointerException, which the catch turns into 0.
            MediaHeaderBox mvhd = null;
            Iterable scanList2 = (!(moov.b != null && moov.c != BoxContainer.D))
                    ? moov.f
                    : new FilteredBoxList(moov.f, moov);

            for (Object ob : scanList2) {
                if (ob instanceof MediaHeaderBox) {
                    mvhd = (MediaHeaderBox) ob;
                    break;
                }
            }

            long timescale = mvhd.I;
            long mediaDuration = mvhd.J;

            // Convert to milliseconds.
            return this.cachedDuration = mediaDuration * 1000L / timescale;
        } catch (RuntimeException | IOException ignored) {
            return 0L;
        }
    }

    @Override
    public void onResult(Object message) {
        PlayerState player = ((PlayerMessage) message).b;
        long duration = this.cachedDuration;
        // Only reacts when the message is the very object held in the player's h field; the
        // duration was read before this check.
        if (message == player.h) {
            ValueHolder3 vh3 = player.l;
            if (vh3 != null) {
                Renderer ar = (Renderer) vh3.b;
                ar.n1 = true;
                HandlerWrapper handlerWrapper = ar.c1;
                Handler handler = (Handler) handlerWrapper.a;
                if (handler != null) {
                    handler.post(new ProgressRunnable(handlerWrapper, duration));
                }
            }
        }
    }
}
