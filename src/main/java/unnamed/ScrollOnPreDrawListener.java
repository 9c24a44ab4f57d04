/*
 * Scrolls a view once, just before its next draw, by the parent's height minus an offset. The
 * listener removes itself first, so later frames don't scroll again. It returns true either way,
 * so the frame is still drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class ScrollOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int offset;
    public final ViewGroup parent;
    public final View view;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        View view = this.view;
        try {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        } catch (Exception unused) {
        }
        try {
            // Example: a parent 800 px tall with offset 200 scrolls down 600 px, and an offset
            // above the height scrolls up.
            int height = this.parent.getHeight() - this.offset;
            if (height != 0) {
                view.scrollBy(0, height);
            }
            return true;
        } catch (Exception unused2) {
            return true;
        }
    }

    public ScrollOnPreDrawListener(int i, View view, ViewGroup viewGroup) {
        this.view = view;
        this.parent = viewGroup;
        this.offset = i;
    }
}
