/*
 * Holds the views of one notification row for RecyclerView; the constructor only passes the row
 * view to the base class, so every public field stays null until code outside this class assigns
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A notification row (MultiTypeAdapter mode 9) with its follow / friend-request actions; the
 * adapter sets the views.
 */
public final class NotificationRowHolder extends RecyclerView.ViewHolder {
    public View extraSpace;
    public View root;
    public ImageView iconView;
    public TextView titleText;
    public TextView dateText;
    public LinearLayout typeText;
    public ImageButton typeDot;
    public LinearLayout followButton;
    public LinearLayout unfollowButton;
    public LinearLayout typeRow;
    public LinearLayout acceptButton;
    public LinearLayout declineButton;
    public ImageButton favoriteButton;
    public LinearLayout progressContainer;
    public TextView timeText;
    public TextView ratingText;

    /**
     * The base class keeps itemView as the row's view; root is a separate field and is not filled
     * from it here.
     */
    public NotificationRowHolder(View itemView) {
        super(itemView);
    }
}
