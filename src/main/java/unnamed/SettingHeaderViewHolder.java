package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section header of the notification settings (MultiTypeAdapter mode 7); the adapter sets the views.
 */
public final class SettingHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageButton image;

    public SettingHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
