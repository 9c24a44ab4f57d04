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
 * The "for you" strip: the stories picked for the reader.
 */
public final class ForYouViewHolder extends RecyclerView.ViewHolder {
    public ForYouViewHolder(View itemView) {
        super(itemView);
    }

    /** Lists the stories related to the card's story in a horizontal strip. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news, ArrayList items) {
        bindStrip(adapter, holder.itemView, news);
    }

    public static void bindStrip(NewsFeedAdapter adapter, View itemView, News news) {
        RecyclerView list = itemView.findViewById(com.example.hmo.bns.R.id.feed_strip_list);
        if (list == null || news.getRelated() == null) {
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new NewsFeedAdapter(adapter.context, news.getRelated(), 1, null));
    }
}
