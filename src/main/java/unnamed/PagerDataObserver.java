/*
 * Adapter observer that funnels every range callback into onChanged, so each kind of change is
 * handled the same way. The type code picks how the target is used. With 0, the target is treated
 * as a ViewPager2 and its state is flagged as stale. With any other value, the target is treated
 * as a DataSetChangeHandler and notified.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerDataObserver extends DataSetObserverBase {
    public final int type;
    public final Object target;

    public PagerDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.type) {
            case 0: {
                // Any adapter change invalidates the pager's current item
                ViewPager2 pager = (ViewPager2) this.target;
                // Both flags are set so the pager's current item and its scroll-event tracking
                // each learn that the data changed.
                pager.mCurrentItemDirty = true;
                pager.mScrollEventAdapter.mDataSetChangeHappened = true;
                return;
            }
            default:
                ((DataSetChangeHandler) this.target).onDataSetChanged();
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        // The positions and counts are ignored, so a partial change costs the same as a full
        // refresh.
        onChanged();
    }

    @Override
    public final void onItemRangePayloadChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        onChanged();
    }
}
