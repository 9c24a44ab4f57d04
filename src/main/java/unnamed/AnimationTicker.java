/*
 * Process-wide switch that starts or stops the shared FrameScheduler frame loop, reached through a
 * lazily created singleton.
 */
package unnamed;

import android.os.Handler;

public final class AnimationTicker implements TickerControl {
    public static AnimationTicker instance;
    public FrameClock clock;
    public FrameTimer timer;
    public float timeScale;

    public AnimationTicker() {
    }

    /**
     * Creates the instance on the first call with timeScale 0 and returns that same instance
     * afterwards.
     */
    public static AnimationTicker getInstance() {
        if (instance == null) {
            AnimationTicker animationTicker = new AnimationTicker();
            animationTicker.timeScale = 0.0f;
            instance = animationTicker;
        }
        return instance;
    }

    @Override
    public final void setActive(boolean active) {
        if (active) {
            FrameScheduler.INSTANCE.getClass();
            FrameScheduler.start();
        } else {
            FrameScheduler.INSTANCE.getClass();
            Handler handler = FrameScheduler.handler;
            if (handler != null) {
                handler.removeCallbacks(FrameScheduler.frameCallback);
                FrameScheduler.handler = null;
            }
        }
    }
}
