package unnamed;

import android.view.MotionEvent;

public interface TouchHandler {
    /**
     * Sets whether this handler is locked.
     *
     * @param locked true to lock, false to unlock.
     */
    void setLocked(boolean locked);

    /**
     * Determines if this handler should intercept the touch event.
     *
     * @param motionEvent The motion event.
     * @return true to intercept, false otherwise.
     */
    boolean shouldIntercept(MotionEvent motionEvent);

    /**
     * Handles the touch event.
     *
     * @param motionEvent The motion event.
     */
    void onTouchEvent(MotionEvent motionEvent);
}
