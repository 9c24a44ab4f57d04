/*
 * Holds the views of one ranking row, each found once by id when the row is created, so the binder
 * only sets content; a NewsActionsHolder built from the same item view travels with it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/** A ranking row of the news feed (view type 2044), bound by FeedRowBinders.bindRankedRow. */
public final class RankedViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView heroImage;
    public final TextView rankText;
    public final FrameLayout iconsLayout;
    public final TextView trendText;
    public final TextView titleText;
    public final TextView metaText;
    public final View moreButton;
    public final NewsActionsHolder helper;

    public RankedViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        heroImage = itemView.findViewById(R.id.feed_rank_hero);
        rankText = itemView.findViewById(R.id.feed_rank_number);
        iconsLayout = itemView.findViewById(R.id.feed_rank_icons);
        trendText = itemView.findViewById(R.id.feed_rank_trend);
        titleText = itemView.findViewById(R.id.title);
        metaText = itemView.findViewById(R.id.feed_rank_meta);
        moreButton = itemView.findViewById(R.id.feed_row_more);
        // The helper is built from the whole row view, so it works on the same inflated layout as
        // the fields above.
        helper = NewsActionsHolder.from(itemView);
    }
}
