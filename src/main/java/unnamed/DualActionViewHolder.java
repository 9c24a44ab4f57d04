/*
 * Holds references to a list row's RelativeLayout container, title, subtitle and two buttons; all
 * start null and are assigned after construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DualActionViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_DEFAULT = 0;

    public RelativeLayout container;
    public Button primaryButton;
    public Button secondaryButton;
    public TextView subtitleView;
    public TextView titleView;

    public DualActionViewHolder(View itemView) {
        super(itemView);
    }
}
