package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A movable tab row with up / down buttons (MultiTypeAdapter mode 17); the adapter sets the views.
 */
public final class TabViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageButton moveUp;
    public ImageButton moveDown;

    public TabViewHolder(View itemView) {
        super(itemView);
    }
}
