package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A notification setting row with its on/off toggle (MultiTypeAdapter mode 7); the adapter sets
 * the views.
 */
public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public ImageButton toggle;
    public ImageView icon;
    public TextView labelText;
    public TextView descriptionText;

    public SettingViewHolder(View itemView) {
        super(itemView);
    }
}
