package unnamed;

import android.os.HandlerThread;

/**
 * Creates a HandlerThread whose name is built from the track id and a prefix chosen by kind; the
 * thread is created here but not started.
 */
public final class HandlerThreadFactory implements Supplier2 {
   public final int trackId;
   public final int kind;

   public HandlerThreadFactory(int trackId, int kind) {
      this.kind = kind;
      this.trackId = trackId;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      int trackId = this.trackId;
      switch(kind) {
      // Kind 0 selects the async adapter name, and every other kind selects the queueing thread
      // name.
      case 0:
         return new HandlerThread(StringHelper.concat(trackId, "ExoPlayer:MediaCodecAsyncAdapter:"));
      default:
         return new HandlerThread(StringHelper.concat(trackId, "ExoPlayer:MediaCodecQueueingThread:"));
      }
   }
}
