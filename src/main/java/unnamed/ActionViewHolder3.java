/*
 * Holds references to a list row's title, action button, menu button and root view; the
 * constructor leaves all four null for later assignment.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public final class ActionViewHolder3 extends RecyclerView.ViewHolder {
    public TextView titleView;
    public Button actionButton;
    public ImageButton menuButton;
    public View rowView;

    public ActionViewHolder3(View itemView) {
        super(itemView);
    }
}
