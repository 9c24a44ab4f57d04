package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Like (kind 0) and dislike (kind 1) buttons of a video card: the adapter records the reaction, keeps
 * like and dislike exclusive and updates the card's counts.
 */
public final class CardActionListener2 implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final News news;
    public final VideoCardViewHolder holder;
    public final int kind;

    public CardActionListener2(NewsFeedAdapter adapter, News news, VideoCardViewHolder holder, int kind) {
        this.adapter = adapter;
        this.news = news;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VideoCardViewHolder h = this.holder;
        this.adapter.applyReaction(this.news, this.kind == 0, h.likeButton, h.likeCountView, h.dislikeButton, h.dislikeCountView);
    }
}
