package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public View contentView;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout chipRow;
    public LinearLayout footerRow;
    public ImageButton menuButton;
    public LinearLayout extraRow;
    public LinearLayout bottomRow;
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;
    public ImageButton closeButton;
    public LinearLayout tagRow;
    public TextView priceText;
    public TextView timeText;
    public View divider;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
