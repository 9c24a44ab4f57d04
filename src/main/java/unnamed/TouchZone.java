package unnamed;

import android.graphics.RectF;

/**
 * A tappable area drawn by a swipe callback (a revealed row button): its bounds on screen and what
 * a tap inside them does. ReelsGestureListener kind 3 runs the first zone that contains the tap.
 */
public final class TouchZone {
    public final RectF bounds;
    public final Action action;

    public TouchZone(RectF bounds, Action action) {
        this.bounds = bounds;
        this.action = action;
    }

    public interface Action {
        void onTap();
    }
}
