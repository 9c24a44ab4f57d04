/*
 * The constructor does not look up iconView, so it stays null until it is set from outside.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Icon-only row of a source list.
 */
public final class SourceIconViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;

    public SourceIconViewHolder(View itemView) {
        super(itemView);
    }
}
