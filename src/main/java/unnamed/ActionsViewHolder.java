/*
 * Holds the views of one actions row for the list adapter; the constructor only passes the row up,
 * so both fields stay null until bound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the list's actions (ContentListAdapter type 6).
 */
public final class ActionsViewHolder extends RecyclerView.ViewHolder {
    public View actionView;
    public ImageButton actionButton;

    public ActionsViewHolder(View itemView) {
        super(itemView);
    }
}
