/*
 * Receives frame-rendered notifications from a codec adapter and updates the owning video
 * renderer's state for each one. The constructor registers this object as the adapter's frame
 * listener on a handler whose callback is this same object, and handleMessage turns each message
 * into a timestamp for renderFrame. renderFrame drops notices from a stale listener and marks end
 * of stream on a sentinel time. For other times it reports size changes, counts the frame, records
 * the render time and posts a PostFrameTask when the timing state first becomes 3 while an output
 * surface is set. Errors are stored on the renderer rather than thrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class FrameRenderCallback implements Handler.Callback {
    public final VideoRenderer owner;
    public final Handler handler;

    public FrameRenderCallback(VideoRenderer owner, CodecAdapter adapter) {
        this.owner = owner;
        this.handler = MathUtil.newHandler(this);
        adapter.setFrameListener(this, this.handler);
    }

    public final void renderFrame(long timeUs) {
        final VideoRenderer renderer = this.owner;
        final FrameHolder frameHolder = renderer.frameHolder;

        // Ignore callbacks from a replaced listener or when no codec is present
        if (this != renderer.frameCallback || renderer.codec == null) {
            return;
        }

        // Long.MAX_VALUE marks end of stream rather than a frame time, so none of the frame
        // bookkeeping below runs.
        if (timeUs == Long.MAX_VALUE) {
            renderer.outputStreamEnded = true;
            return;
        }

        try {
            renderer.updateFormatForTime(timeUs);

            final ReelsModel resolved = renderer.videoSize;
            // The size is reported only when it is known and differs from the last reported one,
            // so a run of frames at one size produces a single notification.
            if (!resolved.equals(ReelsModel.UNKNOWN)) {
                final ReelsModel current = renderer.reportedVideoSize;
                if (!resolved.equals(current)) {
                    renderer.reportedVideoSize = resolved;
                    frameHolder.notifyVideoSizeChanged(resolved);
                }
            }

            ++renderer.counters.renderedOutputCount;

            FrameTimingState playbackStats = renderer.timingState;
            // b4 is true only on the transition into state 3, so the task below is posted once per
            // transition rather than for every frame.
            final boolean b4 = playbackStats.state != 3;
            playbackStats.state = 3;
            playbackStats.clock.getClass();
            playbackStats.lastRenderTimeUs = MathUtil.toMicros(SystemClock.elapsedRealtime());

            if (b4) {
                final Surface c1Surface;
                if ((c1Surface = renderer.outputSurface) != null) {
                    final Handler handler;
                    if ((handler = ((Handler) frameHolder.handler)) != null) {
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        handler.post((Runnable) new PostFrameTask(frameHolder, c1Surface, elapsedRealtime));
                    }
                    // Set even when the holder has no handler to post to, as long as a surface
                    // exists.
                    renderer.firstFrameReported = true;
                }
            }

            renderer.onOutputProcessed(timeUs);
        }
        catch (RenderException ex) {
            // The failure is kept on the renderer for later pickup instead of escaping the
            // callback.
            renderer.pendingError = ex;
        }
    }

    public final boolean handleMessage(Message message) {
        // Only message code 0 is handled; returning false leaves other codes to the handler.
        if (message.what != 0) {
            return false;
        }
        final int argV1 = message.arg1;
        final int argV2 = message.arg2;
        String deviceTag = MathUtil.deviceTag;
        // The 64-bit time arrives split across the two int arguments, and each is masked to its
        // unsigned value before combining so the sign of arg2 cannot spill into the high half. For
        // example, arg1 = 0 and arg2 = -1 give 0xFFFFFFFF, not -1.
        final long unsignedLongV1 = (long) argV1 & 0xFFFFFFFFL;
        final long unsignedLongV2 = (long)argV2 & 0xFFFFFFFFL;
        this.renderFrame(unsignedLongV1 << 32 | unsignedLongV2);
        return true;
    }
}
