/*
 * Only holds the views of one row: the constructor passes the row view up and looks nothing up, so
 * each of the eight fields stays null until code outside this class assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One choice of the notification frequency list (MixedListAdapter mode 2). */
public final class FrequencyHolder extends RecyclerView.ViewHolder {
    public RelativeLayout root;
    public LinearLayout iconBackground;
    public ImageView icon;
    public TextView titleText;
    public TextView descriptionText;
    public TextView labelText;
    public ImageView firstCheck;
    public ImageView secondCheck;

    public FrequencyHolder(View view) {
        super(view);
    }
}
