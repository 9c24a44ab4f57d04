/*
 * Row holder exposing title, subtitle and date text views plus two progress bars. The constructor
 * only passes the view up, so these fields stay null until the binding code fills them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SourceViewHolder2 extends RecyclerView.ViewHolder {
    public TextView dateView;
    public ProgressBar loadingBar;
    public ProgressBar progressBar;
    public TextView subtitleView;
    public TextView titleView;

    public SourceViewHolder2(View view) {
        super(view);
    }
}
