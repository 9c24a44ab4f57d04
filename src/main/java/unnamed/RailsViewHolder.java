/*
 * Splits a story's related items into previous and next horizontal rails of small feed cards, with
 * a close control; the static bind casts the holder, so callers must pass a RailsViewHolder.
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
 * Previous / next story rails with a close button.
 */
public final class RailsViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView previousList;
    public RecyclerView nextList;
    public ImageView closeView;

    public RailsViewHolder(View itemView) {
        super(itemView);
    }

    /** Stories before and after the current one; close removes the card. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news) {
        RailsViewHolder h = (RailsViewHolder) holder;
        ArrayList related = news.getRelated() == null ? new ArrayList() : news.getRelated();
        // Odd counts put the extra item in the next rail: with 5 items half is 2, so previous
        // shows items 0 and 1 and next shows 2 to 4.
        int half = related.size() / 2;
        h.previousList.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        h.previousList.setAdapter(new NewsFeedAdapter(adapter.context, new ArrayList(related.subList(0, half)), 1, null));
        h.nextList.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        h.nextList.setAdapter(new NewsFeedAdapter(adapter.context, new ArrayList(related.subList(half, related.size())), 1, null));
        // The position is read at tap time, so the card is removed from where it sits now, even
        // after earlier rows were removed.
        h.closeView.setOnClickListener(v -> adapter.removeItem(h.getAdapterPosition()));
    }
}
