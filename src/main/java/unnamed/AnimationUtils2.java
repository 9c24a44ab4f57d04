/*
 * Shared interpolator constants and small numeric helpers for mapping animation progress onto
 * values.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils2 {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final StepInterpolator STEP_ONE_INTERPOLATOR = new StepInterpolator(1);
    public static final StepInterpolator STEP_ZERO_INTERPOLATOR = new StepInterpolator(0);
    public static final StepInterpolator DEFAULT_STEP_INTERPOLATOR = new StepInterpolator(StepInterpolator.DEFAULT_STEPS);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Rounds the scaled difference before adding the start: lerpInt(10, 0.5f, 21) gives round(5.5)
     * + 10 = 16.
     */
    public static int lerpInt(int i, float f, int i2) {
        return Math.round(f * (i2 - i)) + i;
    }

    public static float lerp(float f, float f2, float f3) {
        return UrlBuilder.interpolate(f2, f, f3, f);
    }

    /**
     * Clamps to f at or below f3 and to f2 at or above f4, so the division only runs when f4 > f3;
     * with f3 = 0, f4 = 100 and f5 = 25 the fraction passed to lerp is 0.25.
     */
    public static float mapRangeClamped(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        return f5 >= f4 ? f2 : AnimationUtils2.lerp(f, f2, (float)((f5 - f3) / (f4 - f3)));
    }
}
