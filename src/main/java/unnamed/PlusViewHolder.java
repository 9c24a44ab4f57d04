package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an item view for a RecyclerView; the recyclerView field is not set here.
 */
public final class PlusViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public PlusViewHolder(View itemView) {
        super(itemView);
    }
}
