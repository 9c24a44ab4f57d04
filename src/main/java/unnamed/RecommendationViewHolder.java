/*
 * Recommendation rows reuse the For You strip binding: bind passes the holder's item view and the
 * story to ForYouViewHolder.bindStrip.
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
 * The recommended stories strip.
 */
public final class RecommendationViewHolder extends RecyclerView.ViewHolder {
    public RecommendationViewHolder(View itemView) {
        super(itemView);
    }

    /** Lists the recommended stories carried by the card's story. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news, ArrayList items) {
        // Only the holder's itemView is used, so any RecyclerView.ViewHolder whose layout holds
        // the strip works here.
        ForYouViewHolder.bindStrip(adapter, holder.itemView, news);
    }
}
