package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Adds nothing to RecyclerView.ViewHolder beyond wrapping the given view.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
