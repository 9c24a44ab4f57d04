package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A match event row (MultiTypeAdapter mode 1): the event shows on the home or the away side.
 * The adapter sets the views.
 */
public final class MatchEventViewHolder extends RecyclerView.ViewHolder {
    public View homeContainer;
    public View awayContainer;
    public ImageButton homeLogo;
    public ImageButton awayLogo;
    public TextView homeName;
    public TextView awayName;
    public TextView homeMinute;
    public TextView awayMinute;

    public MatchEventViewHolder(View itemView) {
        super(itemView);
    }
}
