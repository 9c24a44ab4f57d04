package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A section header of the settings list (settingId -1, MixedListAdapter mode 4). */
public final class SectionHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageButton icon;

    public SectionHolder(View view) {
        super(view);
    }
}
