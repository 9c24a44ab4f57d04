package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section title row of a source list.
 */
public final class SourceHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public SourceHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
