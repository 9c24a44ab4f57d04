/*
 * RecyclerView holder with title and source TextViews that the constructor leaves null; they hold
 * nothing until assigned from outside.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class NewsTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView sourceView;

    public NewsTitleViewHolder(View view) {
        super(view);
    }
}
