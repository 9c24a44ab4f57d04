package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row with one label: the section titles of the search results. */
public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView labelView;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
