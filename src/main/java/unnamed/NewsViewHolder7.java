/*
 * RecyclerView holder for a news card that embeds a nested list of the item's matches, plus a
 * title, a share button and a bookmark button. bindNews wires one item: it sets up the nested
 * list, then attaches click listeners built from the outer adapter and the news item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.News;

import java.util.ArrayList;

public final class NewsViewHolder7 extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public ImageButton shareButton;
    public ImageButton bookmarkButton;




    public static void bindNews(NewsFeedAdapter newsFeedAdapter,
                                RecyclerView.ViewHolder holder, News news, ArrayList arrayList) {

        NewsViewHolder7 newsViewHolder7 = (NewsViewHolder7) holder;

        // Errors during nested-list setup are swallowed, so the click listeners below are still
        // attached.
        try {
            // The nested list uses a single-column staggered grid and its own NewsFeedAdapter over
            // news.getMatchs(), reusing the outer adapter's context.
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1);
            newsViewHolder7.recyclerView.setLayoutManager(layoutManager);
            newsViewHolder7.recyclerView.setAdapter(new NewsFeedAdapter(newsFeedAdapter.context , news.getMatchs(), 0, null));
            ((BaseItemAnimator) newsViewHolder7.recyclerView.getItemAnimator()).changeAnimationsEnabled = false;
            // Change animations are switched off on the existing animator before the animator is
            // removed entirely.
            newsViewHolder7.recyclerView.setItemAnimator(null);
        } catch (Exception unused) {
        }

        // The title and share button share one card listener. The bookmark button gets a popup
        // listener that also receives arrayList.
        NewsCardClickListener cardClickListener = new NewsCardClickListener(newsFeedAdapter, news, 6);

        NewsPopupClickListener popupClickListener = new NewsPopupClickListener(newsFeedAdapter, news, arrayList, 0);

        newsViewHolder7.titleView.setOnClickListener(cardClickListener);
        newsViewHolder7.shareButton.setOnClickListener(cardClickListener);
        newsViewHolder7.bookmarkButton.setOnClickListener(popupClickListener);
    }




    public NewsViewHolder7(View itemView) {
        super(itemView);
    }
}
