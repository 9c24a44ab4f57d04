package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tab row of the tab settings with its show switch and drag handle (MultiTypeAdapter mode 16);
 * the adapter sets the views.
 */
public final class ToggleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public SwitchCompat toggleSwitch;
    public View dragHandle;
    public View root;

    public ToggleViewHolder(View itemView) {
        super(itemView);
    }
}
