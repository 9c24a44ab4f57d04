package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A news source row (layouts item_source, item_source_2): its name and the follow toggle, which
 * the click listener restyles as followButton.
 */
public final class SourceViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final TextView nameText;
    public final ImageView followImage;
    /** The follow toggle (the same view as followImage). */
    public final ImageView followButton;

    public SourceViewHolder(View view) {
        super(view);
        this.container = view;
        this.nameText = view.findViewById(R.id.source_row_name);
        this.followImage = view.findViewById(R.id.source_row_follow);
        this.followButton = this.followImage;
    }
}
