package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A private-message bubble (MultiTypeAdapter mode 5): the other person's side or the user's own
 * side is shown. The adapter sets the views.
 */
public final class MessagingViewHolder extends RecyclerView.ViewHolder {
    public ImageView otherAvatar;
    public TextView otherMessage;
    public TextView otherTime;
    public LinearLayout otherMessageLayout;
    public LinearLayout ownMessageLayout;
    public TextView ownMessage;
    public TextView ownTime;
    public ImageView typingImg;
    public ImageView ownImage;
    public ImageView otherImage;
    public View background;

    public MessagingViewHolder(View itemView) {
        super(itemView);
    }
}
