/*
 * Shows the join-the-conversation card and wires its share and close buttons to the feed adapter
 * that holds it. The constructor assigns none of the view fields, so they must be set before bind,
 * which dereferences them.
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
 * The "join the conversation" card: a list of discussed stories, share and close.
 */
public final class JoinNewsViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView list;
    public TextView titleView;
    public ImageButton shareButton;
    public ImageButton closeButton;

    public JoinNewsViewHolder(View itemView) {
        super(itemView);
    }

    /** The discussed stories in a list; share invites friends, close removes the card. */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news, ArrayList items) {
        JoinNewsViewHolder h = (JoinNewsViewHolder) holder;
        h.titleView.setText(news.getTitle());
        // Without related stories the inner list is left as it was, keeping any layout manager and
        // adapter set on it before.
        if (news.getRelated() != null) {
            h.list.setLayoutManager(new LinearLayoutManager(adapter.context));
            h.list.setAdapter(new NewsFeedAdapter(adapter.context, news.getRelated(), 1, null));
        }
        h.shareButton.setOnClickListener(new ActionClickListener2(adapter.context, news, 3));
        // The position is looked up with indexOf only when close is tapped, so removals since
        // binding are taken into account; indexOf gives -1 if news is no longer in items.
        h.closeButton.setOnClickListener(v -> adapter.removeItem(items.indexOf(news)));
    }
}
