package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int topOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    // Moves the view so its top is topOffset below layoutTop and its left is back at layoutLeft.
    public final void applyOffsets() {
        int offsetDy = topOffset - (this.view.getTop() - layoutTop);
        View view = this.view;
        WeakHashMap weakHashMap = ViewPropertyCache.cache;
        view.offsetTopAndBottom(offsetDy);
        this.view.offsetLeftAndRight(0 - (this.view.getLeft() - layoutLeft));
    }

    public final boolean setTopOffset(int i) {
        if (this.topOffset != i) {
            this.topOffset = i;
            applyOffsets();
            return true;
        }
        return false;
    }
}
