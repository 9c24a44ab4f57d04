/*
 * Lets the shared listeners decide what a link tap does, and falls back to LinkMovementMethod's
 * own handling for presses and moves and for releases that land off a link.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Makes the web links in message texts tappable. A tap hands the link to clickListener; a press
 * held past the long-press timeout hands it to longClickListener. A listener that returns false
 * leaves the touch to the text view itself.
 */
public final class LinkStyler extends LinkMovementMethod {
    public interface ClickListener {
        boolean onClick(TextView view, String url);
    }

    public interface LongClickListener {
        boolean onLongClick(TextView view, String url);
    }

    public ClickListener clickListener;
    public LongClickListener longClickListener;
    /**
     * Event time of the last ACTION_DOWN seen by any view using this styler; it is compared with
     * the release time to tell a tap from a long press.
     */
    private long downTime;

    /**
     * Every view passed in shares the returned instance, so setting its two listeners once covers
     * them all.
     */
    public static LinkStyler attach(TextView... views) {
        LinkStyler styler = new LinkStyler();
        for (TextView view : views) {
            Linkify.addLinks(view, Linkify.WEB_URLS);
            view.setMovementMethod(styler);
        }
        return styler;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.downTime = event.getEventTime();
        }
        if (action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Turns the touch point into layout coordinates by removing padding and adding scroll: x
        // 120 with left padding 20 and no scroll gives 100.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // Only spans covering the character under the finger count, and only the first of them is
        // used.
        URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
        if (spans.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        String url = spans[0].getURL();
        // A press held for at least the long-press timeout is a long click; with a 500 ms timeout,
        // down at 1000 and up at 1600 gives 600 and goes to longClickListener.
        if (event.getEventTime() - this.downTime >= ViewConfiguration.getLongPressTimeout()) {
            // A missing listener yields false, so the release is left unconsumed; in either branch
            // super is not called for a release on a link.
            return this.longClickListener != null && this.longClickListener.onLongClick(widget, url);
        }
        return this.clickListener != null && this.clickListener.onClick(widget, url);
    }
}
