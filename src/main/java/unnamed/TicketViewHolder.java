package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A support ticket row (MultiTypeAdapter default mode); the adapter sets the views.
 */
public final class TicketViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public TextView titleText;
    public TextView timeText;
    public ImageButton replyButton;
    public ImageButton avatarImage;
    public TextView statusText;

    public TicketViewHolder(View itemView) {
        super(itemView);
    }
}
