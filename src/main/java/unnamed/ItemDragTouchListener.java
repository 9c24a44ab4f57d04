package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.example.hmo.bns.TabPreferencesActvity;

import java.util.WeakHashMap;

public final class ItemDragTouchListener implements View.OnTouchListener {
    public final BaseViewHolder adapterHolder;
    public final MultiTypeAdapter helper;

    public ItemDragTouchListener(MultiTypeAdapter helper, BaseViewHolder viewHolder) {
        this.helper = helper;
        this.adapterHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == 0) {
            DragTouchHelper dragHelper = ((TabPreferencesActvity) this.helper.context).dragHelper;
            ItemTouchCallback callback = dragHelper.callback;
            View recyclerView = dragHelper.recyclerView;
            BaseViewHolder holder = this.adapterHolder;
            int m = callback.movementFlags(holder);
            WeakHashMap tags = ViewPropertyCache.viewCache;
            if ((callback.absoluteFlags(m, recyclerView.getLayoutDirection()) & 16711680) != 0) {
                if (holder.itemView.getParent() != dragHelper.recyclerView) {
                    Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                } else {
                    VelocityTracker velocityTracker = dragHelper.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    dragHelper.velocityTracker = VelocityTracker.obtain();
                    dragHelper.dragDy = 0.0f;
                    dragHelper.dragDx = 0.0f;
                    dragHelper.select(holder, 2);
                }
            } else {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            }
        }
        return false;
    }
}
