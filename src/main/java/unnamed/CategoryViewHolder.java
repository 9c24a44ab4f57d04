package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * Row of a category list: its label and the mark shown on the selected one.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelTextView;
    public final View indicatorView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.labelTextView = itemView.findViewById(R.id.category_item_label);
        this.indicatorView = itemView.findViewById(R.id.category_item_indicator);
    }
}
