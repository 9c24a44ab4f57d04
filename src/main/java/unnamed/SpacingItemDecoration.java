/*
 * Adds spacing to the left of every RecyclerView item except the first.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	public final int spacing;

	public SpacingItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
		// Position 0 gets no gap, and a view with no holder counts as -1 and gets none either; the
		// other sides of outRect stay as given.
		if ((holder != null ? holder.getPosition() : -1) > 0) {
			outRect.left = this.spacing;
		}
	}
}
