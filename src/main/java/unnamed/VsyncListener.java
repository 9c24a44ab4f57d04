package unnamed;

import android.view.Choreographer;

/**
 * Samples display vsync: each frame callback posts the next one on the choreographer (TaskRunnable4
 * kind 14), keeping the last frame time.
 */
public final class VsyncListener implements Choreographer.FrameCallback, Choreographer.VsyncCallback {
    public final Choreographer choreographer = Choreographer.getInstance();
    public volatile long lastFrameNanos;

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameNanos = frameTimeNanos;
    }

    @Override
    public final void onVsync(Choreographer.FrameData data) {
        this.lastFrameNanos = data.getFrameTimeNanos();
    }

    public final void postVsyncCallback(Choreographer.FrameCallback callback) {
        this.choreographer.postFrameCallback(callback);
    }
}
