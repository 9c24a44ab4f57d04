/*
 * Holds the views of one message row for an adapter to fill. The constructor only passes the row
 * to RecyclerView.ViewHolder, so every field stays null until something outside assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One message row of a support ticket thread (MixedListAdapter mode 1). */
public final class TicketMessageHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView messageText;
    public ImageButton onlineIndicator;
    public ImageView avatar;
    public TextView dateText;
    public TextView nameText;
    public RecyclerView attachments;
    public ImageView deleteButton;
    public ImageView badge;

    /**
     * The holder finds no child views itself, so its creator must set each field before the field
     * is read.
     */
    public TicketMessageHolder(View view) {
        super(view);
    }
}
