/*
 * Holds a RecyclerView row's two image buttons, thumbnail and text view; the constructor assigns
 * none of them, so the binding code must set them before use.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ActionViewHolder2 extends RecyclerView.ViewHolder {
    public ImageButton primaryButton;
    public ImageButton secondaryButton;
    public ImageView thumbnail;
    public TextView text;

    public ActionViewHolder2(View view) {
        super(view);
    }
}
