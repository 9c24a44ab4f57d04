package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row that folds the hidden tabs in or out (MultiTypeAdapter mode 17); the adapter sets the
 * button.
 */
public final class HiddenTabViewHolder extends RecyclerView.ViewHolder {
    public ImageButton toggleCollapse;

    public HiddenTabViewHolder(View itemView) {
        super(itemView);
    }
}
