package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Reaction row of a feed card: 0 likes, 1 dislikes (both through the adapter, which keeps the
 * two exclusive and updates the counts), 2 shares the news.
 */
public final class NewsActionClick implements View.OnClickListener {
    public final NewsActionsHolder holder;
    public final NewsFeedAdapter adapter;
    public final News news;
    public final int kind;

    public NewsActionClick(NewsActionsHolder holder, NewsFeedAdapter adapter, News news, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.news = news;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewsActionsHolder h = this.holder;
        switch (this.kind) {
            case 0:
                this.adapter.applyReaction(this.news, true, h.primaryButton, h.firstCount, h.secondaryButton, h.secondCount);
                return;
            case 1:
                this.adapter.applyReaction(this.news, false, h.primaryButton, h.firstCount, h.secondaryButton, h.secondCount);
                return;
            default:
                new ActionClickListener2(this.adapter.context, this.news, 3).onClick(view);
                return;
        }
    }
}
