package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the touches of the comments sheet's header (kind 0) and footer (kind 1) to the swipe
 * detector that closes the sheet.
 */
public final class SheetTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final int kind;

    public SheetTouchListener(GestureDetector detector, int kind) {
        this.detector = detector;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Both kinds hand the touch to the same detector; a touch that is no swipe goes on to
        // the views inside (title, buttons).
        return this.detector.onTouchEvent(event);
    }
}
