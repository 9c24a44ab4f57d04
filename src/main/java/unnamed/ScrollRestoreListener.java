package unnamed;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

/** Puts the follow ring back at its scroll offset once it is laid out, then stops listening. */
public final class ScrollRestoreListener implements ViewTreeObserver.OnPreDrawListener {
    public final HorizontalScrollView scroll;
    public final int offset;

    public ScrollRestoreListener(HorizontalScrollView scroll, int offset) {
        this.scroll = scroll;
        this.offset = offset;
    }

    @Override
    public final boolean onPreDraw() {
        scroll.getViewTreeObserver().removeOnPreDrawListener(this);
        scroll.scrollTo(Math.min(offset, FollowRingViewHolder.getMaxScrollOffset(scroll)), 0);
        return true;
    }
}
