package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that only shows its layout (progress, headers, plain rows). */
public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View itemView) {
        super(itemView);
    }
}
