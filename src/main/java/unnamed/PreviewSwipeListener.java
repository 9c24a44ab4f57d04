package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.example.hmo.bns.ReadNewsActivity;

/**
 * Swipe on the reader's next-story preview: a horizontal or upward fling longer than threshold
 * (pixels) opens the previewed story, like a tap on the card.
 */
public final class PreviewSwipeListener extends GestureDetector.SimpleOnGestureListener {
    public final ReadNewsActivity activity;
    public final float threshold;
    public final String category;

    public PreviewSwipeListener(ReadNewsActivity activity, float threshold, String category) {
        this.activity = activity;
        this.threshold = threshold;
        this.category = category;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = Math.abs(e2.getX() - e1.getX());
        float dy = e1.getY() - e2.getY();
        if (dx < this.threshold && dy < this.threshold) {
            return false;
        }
        this.activity.openQuery(this.category);
        return true;
    }
}
