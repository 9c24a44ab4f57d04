/*
 * Item decoration that acts only when the list uses both a GridSectionAdapter and a
 * GridLayoutManager. With any other adapter or layout manager, or none, draw returns without
 * drawing.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridDecoration extends RecyclerDecoration {
    @Override
    public final void draw(Canvas canvas, RecyclerView recyclerView) {
        // Both instanceof checks run before the casts, so the casts below cannot fail, and a null
        // adapter or manager fails the check.
        if ((recyclerView.getAdapter() instanceof GridSectionAdapter) && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            GridSectionAdapter adapter = (GridSectionAdapter) recyclerView.getAdapter();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            throw null;
        }
    }
}
