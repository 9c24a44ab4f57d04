/*
 * Accumulates touch statistics across gestures: counts of down, move, up and cancel actions, the
 * path length of the current gesture in raw screen coordinates, and where the gesture started.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchStats {
    public long downCount;
    public long moveCount;
    public long upCount;
    public long cancelCount;
    public double totalDistance;
    public double lastRawX;
    public double lastRawY;
    public float downX;
    public float downY;
    public float downRawX;
    public float downRawY;

    public final void recordEvent(MotionEvent event) {
        int action = event.getAction();
        // Action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel. Any other value, such as
        // a multi-pointer action, is ignored. A down resets the distance and records the start
        // point, but the counts carry on.
        if (action == 0) {
            this.downCount++;
            this.totalDistance = 0.0d;
            this.lastRawX = event.getRawX();
            this.lastRawY = event.getRawY();
            this.downX = event.getX();
            this.downY = event.getY();
            this.downRawX = event.getRawX();
            this.downRawY = event.getRawY();
            return;
        }
        if (action != 1) {
            if (action == 2) {
                // Batched history samples count as moves, but the distance uses only the latest
                // point. Example: a last point of (0,0) and a move to (3,4) add 5.
                this.moveCount = (event.getHistorySize() + 1) + this.moveCount;
                double d = this.totalDistance;
                double d2 = this.lastRawX;
                double d3 = this.lastRawY;
                this.totalDistance = (Math.hypot(event.getRawX() - d2, event.getRawY() - d3) * 1.0d) + d;
                this.lastRawX = event.getRawX();
                this.lastRawY = event.getRawY();
                return;
            }
            if (action != 3) {
                return;
            }
            this.cancelCount++;
            return;
        }
        this.upCount++;
        double d4 = this.totalDistance;
        double d5 = this.lastRawX;
        double d6 = this.lastRawY;
        // The up event also adds its final segment to the distance.
        this.totalDistance = (Math.hypot(event.getRawX() - d5, event.getRawY() - d6) * 1.0d) + d4;
        this.lastRawX = event.getRawX();
        this.lastRawY = event.getRawY();
    }
}
