package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a comment's menu: the tappable row, its icon button, title and subtitle.
 */
public final class CommentActionViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public ImageButton actionButton;
    public TextView titleText;
    public TextView subtitleText;

    public CommentActionViewHolder(View itemView) {
        super(itemView);
    }
}
