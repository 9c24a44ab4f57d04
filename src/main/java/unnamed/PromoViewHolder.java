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
 * A promotion card whose content view is put in its container.
 */
public final class PromoViewHolder extends RecyclerView.ViewHolder {
    public View container;

    public PromoViewHolder(View itemView) {
        super(itemView);
    }

    /** Puts the promotion's view (attached to the story) in the card. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news) {
        PromoViewHolder h = (PromoViewHolder) holder;
        Object content = news.getAttached();
        ((LinearLayout) h.container).removeAllViews();
        if (content instanceof View && ((View) content).getParent() == null) {
            ((LinearLayout) h.container).addView((View) content);
        }
    }
}
