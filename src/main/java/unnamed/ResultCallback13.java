package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a person to invite (ContentListAdapter type 8): photo, name, label, the invite button with its progress and its sent state.
 */
public final class ResultCallback13 extends RecyclerView.ViewHolder {
    public LinearLayout followButton;
    public View rowView;
    public ImageView photoView;
    public TextView nameView;
    public TextView labelView;
    public RelativeLayout containerView;
    public ImageView verifiedView;
    public ProgressBar progressBar;
    public TextView statusText;
    public View sendButton;

    public ResultCallback13(View itemView) {
        super(itemView);
    }
}
