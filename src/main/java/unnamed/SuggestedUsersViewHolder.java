/*
 * Binds the feed card that suggests people to follow: bind sets the card's label from a string
 * resource and makes a tap on the container open the multi-search screen through the adapter's
 * context. The constructor only passes the item view on, so container and textView must be
 * assigned before bind runs.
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
 * The people-to-follow card.
 */
public final class SuggestedUsersViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView imageView;
    public TextView textView;

    public SuggestedUsersViewHolder(View itemView) {
        super(itemView);
    }

    /** The people-to-follow card opens the people search. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder) {
        // The cast holds only if the adapter made this holder for this card's view type; any other
        // holder throws ClassCastException.
        SuggestedUsersViewHolder h = (SuggestedUsersViewHolder) holder;
        h.textView.setText(com.example.hmo.bns.R.string.feed_suggested_people);
        // Setting the listener on each bind replaces any listener a recycled holder still carries.
        h.container.setOnClickListener(v -> adapter.context.startActivity(new android.content.Intent(adapter.context, com.example.hmo.bns.MultiSearchACtivity.class)));
    }
}
