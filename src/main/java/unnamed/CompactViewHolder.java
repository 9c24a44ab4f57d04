/*
 * Holds the views of a compact list row with a title, a subtitle and a menu button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class CompactViewHolder extends on3 {
    public View container;
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton menuButton;
    /**
     * Only the root view goes to the superclass, and the public fields stay null until the creator
     * assigns them.
     */
    public CompactViewHolder(View view) {
        super(view);
    }
}
