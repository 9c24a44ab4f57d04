package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a post comment's edit history: when and what.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView bodyText;

    public HistoryViewHolder(View itemView) {
        super(itemView);
    }
}
