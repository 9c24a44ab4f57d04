/*
 * Receives frame-rendered callbacks from a MediaCodec and forwards each presentation timestamp to
 * the owning callback. Below API 30, the 64-bit timestamp is split into two ints and posted at the
 * front of the owner's handler queue, so it is handled on that handler's thread. From API 30 on,
 * the owner's renderFrame is called directly on whatever thread delivered the callback. Both mode
 * values take the same path.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {

    public final int mode;
    public final FrameRenderCallback owner;

    /**
     * Only mode and owner are kept; the adapter argument is not stored.
     */
    public FrameRenderListener(CodecAdapter adapter, FrameRenderCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFrameRendered(MediaCodec _codec, long presentationTimeUs, long timeNs) {
        int mode = this.mode;
        FrameRenderCallback owner = this.owner;

        switch (mode){
            case 0:
            {
                FrameRenderCallback outer = owner;
                Handler handler = outer.handler;
                if (Build.VERSION.SDK_INT < 30) {
                    // The high 32 bits go in arg1 and the low 32 bits in arg2; e.g. 0x100000005
                    // gives arg1 1 and arg2 5. The handler has to rebuild the value as (arg1 <<
                    // 32) | (arg2 & 0xFFFFFFFFL).
                    Message message = Message.obtain(
                            handler,
                            0,
                            (int) (presentationTimeUs >> 32),
                            (int) presentationTimeUs);
                    // Posting at the front of the queue lets this frame notice run ahead of
                    // messages that are already waiting.
                    handler.sendMessageAtFrontOfQueue(message);
                } else {
                    outer.renderFrame(presentationTimeUs);
                }
                break;
            }
            default:
            {
                FrameRenderCallback outer = owner;
                Handler handler = outer.handler;
                if (Build.VERSION.SDK_INT < 30) {
                    Message message = Message.obtain(
                            handler,
                            0,
                            (int) (presentationTimeUs >> 32),
                            (int) presentationTimeUs);
                    handler.sendMessageAtFrontOfQueue(message);
                } else {
                    outer.renderFrame(presentationTimeUs);
                }
            }
        }
    }
}
