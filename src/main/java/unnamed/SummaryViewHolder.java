/*
 * Holds the views of one timeline row of the news feed, looked up by id once when the holder is
 * made so each later bind can reuse them. The shared action views of a news row are gathered from
 * the same item view by NewsActionsHolder.from.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/** A timeline row of the news feed (view type 2046), bound by FeedRowBinders.bindTimelineRow. */
public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public final View cardView;
    public final ImageView thumbnail;
    public final TextView moreText;
    public final TextView hourText;
    public final ImageView sourceIcon;
    public final TextView timeText;
    public final TextView sourceText;
    public final TextView titleText;
    public final View moreButton;
    public final NewsActionsHolder helper;

    public SummaryViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks an id. Since the fields are
        // final, the looked-up views stay fixed for the holder's whole life.
        cardView = itemView.findViewById(R.id.feed_timeline_card);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        moreText = itemView.findViewById(R.id.feed_timeline_more_text);
        hourText = itemView.findViewById(R.id.feed_timeline_hour);
        sourceIcon = itemView.findViewById(R.id.feed_timeline_source_icon);
        timeText = itemView.findViewById(R.id.feed_timeline_time);
        sourceText = itemView.findViewById(R.id.source);
        titleText = itemView.findViewById(R.id.title);
        moreButton = itemView.findViewById(R.id.feed_row_more);
        // The action helper is built from the same item view as the fields above, so both refer to
        // one row.
        helper = NewsActionsHolder.from(itemView);
    }
}
