package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a comment's edit history: when and what.
 */
public final class CommentHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView bodyText;

    public CommentHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
