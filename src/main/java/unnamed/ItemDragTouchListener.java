package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.hmo.bns.TabPreferencesActvity;

public final class ItemDragTouchListener implements View.OnTouchListener {
    public final RecyclerView.ViewHolder adapterHolder;
    public final MultiTypeAdapter helper;

    public ItemDragTouchListener(MultiTypeAdapter helper, RecyclerView.ViewHolder viewHolder) {
        this.helper = helper;
        this.adapterHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == 0) {
            // ItemTouchHelper.startDrag: checks that dragging is enabled and the holder belongs
            // to the attached RecyclerView, then selects it for dragging.
            ((TabPreferencesActvity) this.helper.context).dragHelper.startDrag(this.adapterHolder);
        }
        return false;
    }
}
