/*
 * Relays playback callbacks to a VideoRenderer. When a display surface exists, onStart posts a
 * frame report to the frame holder's handler and onPause updates the renderer's frame counters.
 * onStop notifies the stream listener if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoSurfaceListener implements PlaybackListener {
  public final VideoRenderer renderer;

  public VideoSurfaceListener(VideoRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public final void onStart() {
    final VideoRenderer r = this.renderer;
    final Surface surface = r.displaySurface;

    if (surface != null) {
      final FrameHolder frameHolder = r.frameHolder;
      
      Handler handler = (Handler) frameHolder.handler;
      if (handler != null) {
        // Captured before posting, so the task gets the start time rather than the time it runs.
        final long systemTimeMs = SystemClock.elapsedRealtime();
        handler.post(new PostFrameTask(frameHolder, surface, systemTimeMs));
      }
      
      // Set whenever a surface exists, even if there was no handler to post to.
      r.surfaceFrameReported = true;
    }
  }

  @Override
  public final void onEvent(ReelsModel time) {
  }

  @Override
  public final void onPause() {
    VideoRenderer r = this.renderer;
    if (r.displaySurface != null) {
      // Runs only while a display surface is attached.
      r.updateFrameCounters(0, 1);
    }
  }

  @Override
  public final void onStop() {
    StreamListener listener = renderer.streamListener;
    if (listener != null) {
      listener.notifyEvent();
    }
  }
}
