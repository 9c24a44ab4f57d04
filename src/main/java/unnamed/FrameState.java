/*
 * Holds state for one frame: its request and executor, a retain-buffer flag, a 64-byte buffer
 * reader of its own, the started, finished and closed flags, and lastTimestamp.
 */
package unnamed;

public final class FrameState {
   public final FrameRequest request;
   public final FrameExecutor executor;
   public final boolean retainBuffer;
   public final BitReader2 buffer = new BitReader2(new byte[64], 64);
   public boolean started;
   public boolean finished;
   public boolean closed;
   public long lastTimestamp;

   public FrameState(FrameRequest request, FrameExecutor executor, boolean retainBuffer) {
      this.request = request;
      this.executor = executor;
      this.retainBuffer = retainBuffer;
   }
}
