package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 2: hands a reel page's touches to its gesture detector (tap, double tap, long press).
 */
public final class DetectorTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final int kind;

    public DetectorTouchListener(GestureDetector detector, int kind) {
        this.detector = detector;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
