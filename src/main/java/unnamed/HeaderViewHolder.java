/*
 * RecyclerView holder that keeps references to a feed row's views so binders can fill them without
 * repeated lookups. The constructor resolves only the section header views: icon, title, subtitle,
 * badge, badge text, chevron and action. The other public fields are not set here and stay null
 * unless other code assigns them, so a binder must check them for null before use.
 */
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
    /** The feed's tab section header (view type 2043, FeedRowBinders.bindSectionHeader): live badge, chevron, action. */
    public TextView badgeText;
    public View badge;
    public View chevron;
    public View actionButton;

    public HeaderViewHolder(View view) {
        super(view);
        // findViewById returns null for any id that is missing from the inflated layout, so these
        // fields are non-null only when the row's layout contains the section_header views.
        icon = view.findViewById(com.example.hmo.bns.R.id.section_header_icon);
        titleText = view.findViewById(com.example.hmo.bns.R.id.section_header_title);
        subtitleText = view.findViewById(com.example.hmo.bns.R.id.section_header_subtitle);
        badge = view.findViewById(com.example.hmo.bns.R.id.section_header_badge);
        badgeText = view.findViewById(com.example.hmo.bns.R.id.section_header_badge_text);
        chevron = view.findViewById(com.example.hmo.bns.R.id.section_header_chevron);
        actionButton = view.findViewById(com.example.hmo.bns.R.id.section_header_action);
    }
}
