package unnamed;

import android.view.View;
import android.widget.TextView;

public final class NewsItemViewHolder extends BaseViewHolder {

    /**
     * Neither field is set by the constructor, so both stay null until assigned.
     */
    public TextView titleView;
    public TextView dateView;

    public NewsItemViewHolder(View view) {
        super(view);
    }
}
