package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An option row of the More screen (MultiTypeAdapter mode 6); the adapter sets the views.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public View divider;
    public View root;
    public ImageButton toggle;
    public ImageView icon;
    public TextView titleText;
    public TextView summaryText;

    public OptionViewHolder(View itemView) {
        super(itemView);
    }
}
