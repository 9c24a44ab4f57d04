package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Holds references to the views of one news row; the constructor binds none of them, so they stay
 * null until assigned from outside.
 */
public final class NewsViewHolder9 extends RecyclerView.ViewHolder {
    public View root;
    public TextView titleText;
    public AppCompatImageButton shareButton;
    public AppCompatImageButton bookmarkButton;
    public TextView timeText;

    public NewsViewHolder9(View view) {
        super(view);
    }
}
