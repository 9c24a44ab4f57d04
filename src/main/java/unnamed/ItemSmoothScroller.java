package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that brings its target item to the list's edge: kind 0 aligns the item's top
 * with the top of the list, any other kind its bottom with the bottom.
 */
public final class ItemSmoothScroller extends LinearSmoothScroller {
    public final int kind;

    public ItemSmoothScroller(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected final int getVerticalSnapPreference() {
        return this.kind == 0 ? SNAP_TO_START : SNAP_TO_END;
    }
}
