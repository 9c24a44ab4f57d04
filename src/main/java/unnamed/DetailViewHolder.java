/*
 * Row holder that looks up each detail view of a list item once, in its constructor, so that
 * binding code can reuse the references. It also restyles the details label when that view is a
 * TextView.
 */
package unnamed;

import com.example.hmo.bns.R;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView countText;
    public final TextView statusText;
    public final TextView dateText;
    public final View accentBar;
    public final TextView ratingText;
    public final View actionLabel;
    public final TextView priceText;
    public final TextView sourceText;
    public final View divider;
    public final View badge;
    public final NewsActionsHolder helper;
    public final ImageView thumbnail;
    /** The day header over the first alert of each day, and the row's more button (FeedRowBinders.bindAlertRow). */
    public final TextView dayText;
    public final View moreButton;

    public DetailViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
        divider = itemView.findViewById(R.id.divider);
        subtitleText = itemView.findViewById(R.id.snippet);
        dateText = itemView.findViewById(R.id.date_raw);
        accentBar = itemView.findViewById(R.id.accent_bar);
        countText = itemView.findViewById(R.id.count);
        statusText = itemView.findViewById(R.id.status_badge);
        priceText = itemView.findViewById(R.id.price_value);
        sourceText = itemView.findViewById(R.id.source);
        ratingText = itemView.findViewById(R.id.rating_text);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        badge = itemView.findViewById(R.id.stars);
        // Built by NewsActionsHolder.from from the same item view.
        helper = NewsActionsHolder.from(itemView);
        actionLabel = itemView.findViewById(R.id.label_details);
        dayText = itemView.findViewById(R.id.alert_day);
        moreButton = itemView.findViewById(R.id.alert_more);

        // The instanceof test also fails when the layout has no such view, since findViewById then
        // gives null, so the styling is skipped rather than throwing.
        if (actionLabel instanceof TextView) {
            TextView detailView = (TextView) actionLabel;
            // Sizes in dp are turned into pixels with the screen density; at density 2.0 the
            // padding becomes 24, 12, 28 and 12 pixels and the minimum height 88. The text size is
            // given in sp so that it follows the user's font scale.
            float dp = itemView.getResources().getDisplayMetrics().density;
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            detailView.setCompoundDrawablePadding(Math.round(6f * dp));
            detailView.setPadding(
                    Math.round(12f * dp),
                    Math.round(6f * dp),
                    Math.round(14f * dp),
                    Math.round(6f * dp)
            );
            detailView.setMinHeight(Math.round(44f * dp));
        }
    }
}
