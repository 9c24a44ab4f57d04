/*
 * ViewHolder whose child view fields are not set by its constructor; code that creates it must
 * assign them before binding.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

public final class UserViewHolder2 extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleView;
    public ImageView photoView;
    public AppCompatImageButton menuButton;

    public UserViewHolder2(View view) {
        super(view);
    }
}
