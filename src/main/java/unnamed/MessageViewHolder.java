package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A conversation row of the messages list (MultiTypeAdapter mode 8); the adapter sets the views.
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView profileImageView;
    public TextView titleText;
    public TextView timeText;
    public ImageButton recentDot;
    public ImageButton menuButton;
    public TextView messageText;
    public ImageView verifiedIcon;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
