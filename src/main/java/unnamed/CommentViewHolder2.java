/*
 * Row holder with public slots for a view, an icon button and two texts; the constructor fills
 * none of them, so the creator must.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class CommentViewHolder2 extends RecyclerView.ViewHolder {
    public View itemView;
    public ImageButton actionButton;
    public TextView titleText;
    public TextView subtitleText;
    public CommentViewHolder2(View view)
    {
        super(view);
    }
}
