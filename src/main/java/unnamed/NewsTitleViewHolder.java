package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The constructor leaves both TextViews unset; callers assign them.
 */
public final class NewsTitleViewHolder extends BaseViewHolder {
    public TextView titleView;
    public TextView sourceView;

    public NewsTitleViewHolder(View view) {
        super(view);
    }
}
