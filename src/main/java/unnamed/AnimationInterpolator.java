package unnamed;

import android.view.animation.Interpolator;

/**
 * Timing of the reaction animations, by kind: 2 a spring that overshoots and settles (amplitude 0.2,
 * 20 radians of swing over the run), the pop of a reaction button.
 */
public final class AnimationInterpolator implements Interpolator {
    public final int kind;

    public AnimationInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float time) {
        return (float) (-Math.pow(Math.E, -time / 0.2) * Math.cos(20 * time) + 1);
    }
}
