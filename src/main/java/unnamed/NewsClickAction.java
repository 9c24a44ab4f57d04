package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Clicks on the feed's tab rows (FeedRowBinders): the row itself opens the article (alert 9,
 * ranking 7, timeline 11); its more button opens the article's options (timeline 6, ranking 8,
 * alert 10).
 */
public final class NewsClickAction implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final News news;
    public final int kind;

    public NewsClickAction(NewsFeedAdapter adapter, News news, int kind) {
        this.adapter = adapter;
        this.news = news;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 7:
            case 9:
            case 11:
                this.adapter.openNewsDetail(this.news, Boolean.FALSE);
                return;
            default:
                this.adapter.showThreeDots(this.news);
        }
    }
}
