/*
 * Long-click handler for news feed items that opens the adapter's three-dots menu for the bound
 * news item. Every kind, 0 through 4 and any other value, makes the same showThreeDots call and
 * returns true, which consumes the long click.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

public final class NewsLongClickListener implements View.OnLongClickListener {

    /**
     * Does not change the outcome, because every branch in onLongClick does the same thing.
     */
    public final int kind;
    public final News news;
    public final NewsFeedAdapter adapter;

    public NewsLongClickListener(NewsFeedAdapter newsFeedAdapter, News news, int i) {
        this.kind = i;
        this.adapter = newsFeedAdapter;
        this.news = news;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.kind;
        News news = this.news;
        NewsFeedAdapter newsFeedAdapter = this.adapter;
        switch (i) {
            case 0:
                newsFeedAdapter.showThreeDots(news);
                return true;
            case 1:
                newsFeedAdapter.showThreeDots(news);
                return true;
            case 2:
                newsFeedAdapter.showThreeDots(news);
                return true;
            case 3:
                newsFeedAdapter.showThreeDots(news);
                return true;
            case 4:
                newsFeedAdapter.showThreeDots(news);
                return true;
            default:
                newsFeedAdapter.showThreeDots(news);
                return true;
        }
    }
}
