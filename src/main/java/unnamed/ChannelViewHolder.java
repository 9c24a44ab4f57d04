/*
 * Holds the views of a live channel or event card and fills them from a News item. The constructor
 * only calls super, so the view fields bind reads (title, subtitle, time, cover) must be set
 * before bind runs. The fields bind does not touch stay as they are.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/**
 * A live channel / event card: cover, logo, title, place, time and viewers.
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView coverView;
    public ImageView logoView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView locationView;
    public TextView locationDetailView;
    public TextView timeView;
    public TextView viewsView;
    public LinearLayout eventContainer;
    public ImageView flagView;
    public TextView imageCaptionView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }

    /** Fills the card from the story: title, source, time, views; the card opens the story. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news) {
        ChannelViewHolder h = (ChannelViewHolder) holder;
        h.titleView.setText(news.getTitle());
        // A story without a source shows an empty subtitle instead of failing.
        h.subtitleView.setText(news.getSource() != null ? news.getSource().getName() : "");
        // One try covers both steps. A temps value that is not a number throws before the cover
        // load, so the time text and the image both stay unchanged.
        try {
            h.timeView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(news.getTemps()), adapter.context, Boolean.TRUE));
            Glide.with(adapter.context).load(news.getImage()).centerCrop().into(h.coverView);
        } catch (Exception ignored) {
        }
        // This is set outside the try, so the card still opens the story when the time or image
        // step failed; kind 5 picks that listener's action.
        h.itemView.setOnClickListener(new FeedItemClickListener(adapter, news, 5));
    }
}
