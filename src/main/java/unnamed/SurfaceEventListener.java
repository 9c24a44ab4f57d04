/*
 * Passes surface callbacks on to a VideoOutputRenderer. The first rendered frame is reported
 * through the event dispatcher's handler and flagged on the renderer, a cleared surface updates
 * dropped frames, and each rendered frame flushes the state notifier if there is one.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class SurfaceEventListener implements SurfaceListener {
   
   public final VideoOutputRenderer player;
   public SurfaceEventListener(VideoOutputRenderer player) {
      this.player = player;
   }

   @Override
   public final void onRenderedFirstFrame() {
      Surface surface = this.player.outputSurface;
      if (surface != null) {
         FrameHolder frameHolder = this.player.eventDispatcher;
         Handler handler = (Handler)frameHolder.handler;
         // Without a handler no event is posted, but the renderer is still flagged below.
         if (handler != null) {
            // The time is taken before posting, so the event carries when the frame was reported,
            // not when the handler runs.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new TimedPostRunnable(frameHolder, surface, elapsedRealtime));
         }

         this.player.renderedFirstFrame = true;
      }
   }

   @Override
   public final void onSurfaceCleared() {
      if (this.player.outputSurface != null) {
         this.player.updateDroppedFrames(0, 1);
      }
   }

   @Override
   public final void onFrameRendered() {
      StateNotifier notifier = this.player.stateNotifier;
      if (notifier != null) {
         notifier.flush();
      }
   }
}
