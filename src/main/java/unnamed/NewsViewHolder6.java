/*
 * Holds a news row's title, summary and more button. bind wires their clicks to the adapter: the
 * title to NavigationClickListener code 5, and the more button and summary to ItemClickListener
 * codes 6 and 7 for that News.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.hmo.bns.models.News;

public final class NewsViewHolder6 extends RecyclerView.ViewHolder {

  public TextView titleView;
  public TextView summaryView;
  public ImageButton moreButton;

  public static void bind(final NewsFeedAdapter adapter, RecyclerView.ViewHolder baseViewHolder, final News news) {
    NewsViewHolder6 holder = (NewsViewHolder6) baseViewHolder;
    holder.titleView.setOnClickListener(new NavigationClickListener(adapter, 5));
    holder.moreButton.setOnClickListener(new ItemClickListener(adapter, news, 6));
    holder.summaryView.setOnClickListener(new ItemClickListener(adapter, news, 7));
  }

  public NewsViewHolder6(View itemView) {
    super(itemView);
  }
}
