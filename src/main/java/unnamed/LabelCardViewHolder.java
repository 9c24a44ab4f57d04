/*
 * Holds the views of a card that shows a story's title with its like count, and binds them from a
 * News item with a close button that asks the feed adapter to remove the card.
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
 * A labelled count card (e.g. unread stories) with a close button.
 */
public final class LabelCardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageButton closeButton;
    public TextView countView;

    public LabelCardViewHolder(View itemView) {
        super(itemView);
    }

    /** A label with its count; close removes the card. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news) {
        // The cast throws if the adapter hands over a holder of another type, so bind must only be
        // called for this card's view type.
        LabelCardViewHolder h = (LabelCardViewHolder) holder;
        h.titleView.setText(news.getTitle());
        h.countView.setText(LocaleUtils2.formatCount(news.getLikes()));
        // The position is read at tap time, not bind time, so the card removes itself even after
        // earlier rows moved; RecyclerView gives -1 while the row is already being removed.
        h.closeButton.setOnClickListener(v -> adapter.removeItem(h.getAdapterPosition()));
    }
}
