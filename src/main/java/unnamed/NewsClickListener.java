/*
 * Click handler that submits a vote on a news item through NewsViewHolder4.submitVote, with the
 * vote value chosen by the kind given at construction.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

public final class NewsClickListener implements View.OnClickListener {
    public final int kind;
    public final NewsFeedAdapter item;
    public final NewsViewHolder4 viewHolder;
    public final News news;

    public NewsClickListener(NewsFeedAdapter feedAdapter, NewsViewHolder4 newsViewHolder4, News news, int i) {
        this.kind = i;
        this.item = feedAdapter;
        this.viewHolder = newsViewHolder4;
        this.news = news;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 and 2 send vote value 1; kind 1 and every other kind send 2, so kind 3 reaches
        // the default and votes 2.
        switch (this.kind) {
            case 0:
                NewsViewHolder4.submitVote(this.item, this.viewHolder, this.news, 1);
                return;
            case 1:
                NewsViewHolder4.submitVote(this.item, this.viewHolder, this.news, 2);
                return;
            case 2:
                NewsViewHolder4.submitVote(this.item, this.viewHolder, this.news, 1);
                return;
            default:
                NewsViewHolder4.submitVote(this.item, this.viewHolder, this.news, 2);
                return;
        }
    }
}
