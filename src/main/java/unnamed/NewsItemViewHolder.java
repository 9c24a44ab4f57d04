/*
 * RecyclerView row holder with two text views, which the constructor leaves unset for the adapter
 * to assign.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class NewsItemViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public TextView minuteView;

    public NewsItemViewHolder(View view) {
        super(view);
    }
}
