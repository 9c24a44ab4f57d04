/*
 * Holds a RecyclerView row's views in public fields that the constructor leaves null; code that
 * binds the row has to assign them before reading them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {

    public ImageButton actionButton;
    public ImageView badge;
    public RelativeLayout container;
    public TextView counter;

    public ImageView icon;

    public TextView subtitle;

    public TextView title;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
