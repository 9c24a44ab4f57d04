/*
 * Holds the views of one report reason row; the constructor leaves them null for the caller to
 * fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One report reason row (MixedListAdapter mode 3). */
public final class ReasonHolder extends RecyclerView.ViewHolder {
    public View root;
    public ImageButton icon;
    public TextView label;

    public ReasonHolder(View view) {
        super(view);
    }
}
