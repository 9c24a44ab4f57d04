/*
 * Holds the views of a sponsored story row, and its static bind fills them from a News item. The
 * constructor sets none of the view fields, so they must be assigned before bind runs.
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
 * A sponsored story: image, title, text and call to action.
 */
public final class SponsoredCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView textView;
    public View container;
    public TextView actionView;

    public SponsoredCardViewHolder(View itemView) {
        super(itemView);
    }

    /** The sponsored story: picture, title, text; the action opens its link. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news) {
        // The holder must be a SponsoredCardViewHolder, or this cast throws ClassCastException.
        SponsoredCardViewHolder h = (SponsoredCardViewHolder) holder;
        h.titleView.setText(news.getTitle());
        h.textView.setText(news.getText());
        try {
            // A failed image load is ignored, and the title, text and listeners still apply.
            Glide.with(adapter.context).load(news.getImage()).centerCrop().into(h.imageView);
        } catch (Exception ignored) {
        }
        // The action button and the whole card get separate listeners built from the same story
        // and kind 0, so either tap does the same thing.
        h.actionView.setOnClickListener(new ActionClickListener2(adapter.context, news, 0));
        h.container.setOnClickListener(new ActionClickListener2(adapter.context, news, 0));
    }
}
