package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Opens a feed item's article (kind 5: the news behind a stance card; kinds 1 to 3: a tap on a feed
 * card, a video card or a highlight chip).
 */
public final class FeedItemClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final News news;

    public FeedItemClickListener(NewsFeedAdapter adapter, News news, int kind) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.openNewsDetail(this.news, false);
    }
}
