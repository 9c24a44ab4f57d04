package unnamed;

import android.view.View;

/**
 * Adds nothing to BaseViewHolder beyond wrapping the given view.
 */
public final class PlaceholderViewHolder extends BaseViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
