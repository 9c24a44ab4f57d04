/*
 * Base for RecyclerView item animators, holding per-kind durations, a pending-change list and the
 * listener that leads to the RecyclerView. Subclasses supply animateAdd, animateChange, isRunning
 * and runPendingAnimations. When an animation ends, endAnimation makes the holder recyclable again
 * and clears its shadow links. Unless flag 0x10 is set, it also removes the item view if that view
 * was hidden or is not a child, and hands the view's holder back to the recycler.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimatorBase {
    public ArrayList pendingChanges;
    public long changeDuration;
    public long moveDuration;
    public long addDuration;
    public long removeDuration;
    public StateListEntry listener;

    public static void recycleIfDetached(RecyclerView.ViewHolder viewHolder) {
        int flags = viewHolder.flags;
        // The position is resolved only for holders that are valid and lack flag 4; nothing else
        // is done.
        if (!viewHolder.isInvalid() && (flags & 4) == 0) {
            viewHolder.resolvePosition();
        }
    }

    public final void endAnimation(RecyclerView.ViewHolder item) {
        StateListEntry listener = this.listener;
        // With no listener, endAnimation leaves the holder untouched, not even marking it
        // recyclable.
        if (listener != null) {
            final RecyclerView recycler = (RecyclerView) listener.recyclerView;
            boolean detached = true;
            item.setRecyclable(true);
            final View itemView = item.itemView;

            // The shadowed link is dropped only when no shadowing holder exists; the shadowing
            // link is then cleared in every case.
            if (item.shadowedHolder != null && item.shadowingHolder == null) {
                item.shadowedHolder = null;
            }

            item.shadowingHolder = null;
            if ((item.flags & 0x10) == 0) {
                ViewRecycler recycler2 = recycler.c;
                recycler.j0();
                WidgetConfig bucket = recycler.f;

                ChildBits childHelper = (ChildBits) bucket.bits;
                ConfigHolder lm = (ConfigHolder) bucket.callback;
                int offset = ((RecyclerView) lm.recyclerView).indexOfChild(itemView);
                // A view that is not a child is only unhidden. A hidden child has its bit cleared,
                // is unhidden and is removed. A visible child stays attached and is not recycled.
                if (offset == -1) {
                    bucket.unhideView(itemView);
                }
                else if (childHelper.isSet(offset)) {
                    childHelper.clearBit(offset);
                    bucket.unhideView(itemView);
                    lm.removeViewAt(offset);
                }
                else {
                    detached = false;
                }

                // Only a removed or non-child view has its holder unscrapped and recycled.
                if (detached) {
                    RecyclerView.ViewHolder holder = RecyclerView.K(itemView);
                    recycler2.unscrapHolder(holder);
                    recycler2.recycleHolder(holder);
                }

                recycler.k0(!detached);
                // A child that stayed attached is still detached from the parent when its holder
                // asks for that.
                if (!detached && item.shouldDetach()) {
                    recycler.removeDetachedView(itemView, false);
                }
            }
        }
    }

    public abstract void animateAdd(RecyclerView.ViewHolder holder);

    public abstract boolean animateChange(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder holder2, ItemBounds bounds, ItemBounds bounds2);

    public abstract boolean isRunning();

    public abstract void runPendingAnimations();
}
