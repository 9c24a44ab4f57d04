/*
 * Binds the feed's horizontal strip of related stories. bind walks the adapter's items in order
 * and takes the first story whose related list is non-empty. It shows that list through a nested
 * NewsFeedAdapter with a horizontal layout manager. When no story has any, the whole row is
 * hidden.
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
 * The suggestions strip.
 */
public final class SuggestionsViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView list;

    public SuggestionsViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the suggested stories of the feed's first story that has any. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder) {
        SuggestionsViewHolder h = (SuggestionsViewHolder) holder;
        // Every item is cast to News, so the list must hold only News objects when this row is
        // bound.
        for (Object item : adapter.items) {
            News news = (News) item;
            if (news.getRelated() != null && !news.getRelated().isEmpty()) {
                h.list.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
                h.list.setAdapter(new NewsFeedAdapter(adapter.context, news.getRelated(), 1, null));
                // Returning here stops at the first match, so later stories' related lists are
                // never shown.
                return;
            }
        }
        // Reached only when no item has related stories, which includes an empty items list.
        h.itemView.setVisibility(View.GONE);
    }
}
