package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The empty row of MultiTypeAdapter mode 13; the adapter sets container.
 */
public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    public View container;

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }
}
