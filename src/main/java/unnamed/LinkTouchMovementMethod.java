/*
 * Movement method for text views that sends touch events to a GestureDetector built around itself.
 * The gesture listener then acts on the last widget and text.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.example.hmo.bns.ReadPostActivity;

public final class LinkTouchMovementMethod extends LinkMovementMethod {

    public final GestureDetector gestureDetector;
    public final CacheOwner listener;
    public TextView textView;
    public Spannable spannable;

    public LinkTouchMovementMethod(
            CacheOwner listener, ReadPostActivity readPostActivity) {
        this.listener = listener;
        gestureDetector = new GestureDetector(readPostActivity, new ReelsGestureListener(this, 4));
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Widget and buffer are stored before the detector runs so the listener reads the current
        // ones. Returning false leaves the event unconsumed.
        textView = widget;
        spannable = buffer;
        gestureDetector.onTouchEvent(event);

        return false;
    }


}
