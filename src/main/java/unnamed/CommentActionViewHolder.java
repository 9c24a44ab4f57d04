package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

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

    /** Inflates a menu row (comment_action_row) under the parent and finds its views. */
    public static CommentActionViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_action_row, parent, false);
        CommentActionViewHolder holder = new CommentActionViewHolder(view);
        holder.rowView = view.findViewById(R.id.action_row_root);
        holder.actionButton = view.findViewById(R.id.action_row_icon);
        holder.titleText = view.findViewById(R.id.action_row_title);
        holder.subtitleText = view.findViewById(R.id.action_row_subtitle);
        return holder;
    }

    /** Shows the row's icon, title and subtitle; a missing or empty subtitle is hidden. */
    public final void bind(int icon, String title, String subtitle) {
        this.actionButton.setImageResource(icon);
        this.titleText.setText(title);
        this.subtitleText.setText(subtitle);
        this.subtitleText.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
