/*
 * Holds a list row's view together with container, icon and label references, which stay null
 * until the binding code assigns them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageViewHolder2 extends RecyclerView.ViewHolder {
    public View container;
    public ImageView icon;
    public TextView label;

    public ImageViewHolder2(View view) {
        super(view);
    }
}
