package unnamed;

import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.reactionnews;

/**
 * Reaction taps. Built with the reaction panel of a news item (reactionnews), kind 0 and 1 (the
 * like row and its icon) send reaction 1 and kinds 2 to 5 send the reaction of the same number.
 * Built with a row of NewsAdapter, kinds 0 and 1 (like area and button) like the news and kinds 2
 * and 3 (dislike area and button) dislike it. Built with a row of UserListAdapter, kind 0 accepts a
 * follow request and kind 1 declines it.
 */
public final class ReactionClickListener implements View.OnClickListener {
    public final reactionnews panel;
    public final NewsAdapter adapter;
    public final News news;
    public final NewsViewHolder3 holder;
    public final UserListAdapter usersAdapter;
    public final User user;
    public final ReactionViewHolder userHolder;
    public final int kind;

    public ReactionClickListener(reactionnews panel, int kind) {
        this.panel = panel;
        this.adapter = null;
        this.news = null;
        this.holder = null;
        this.usersAdapter = null;
        this.user = null;
        this.userHolder = null;
        this.kind = kind;
    }

    /**
     * A person who reacted and asked to follow: kind 0 accepts (follows back), kind 1 declines.
     */
    public ReactionClickListener(UserListAdapter usersAdapter, User user, ReactionViewHolder userHolder, int kind) {
        this.panel = null;
        this.adapter = null;
        this.news = null;
        this.holder = null;
        this.usersAdapter = usersAdapter;
        this.user = user;
        this.userHolder = userHolder;
        this.kind = kind;
    }

    public ReactionClickListener(NewsAdapter adapter, News news, NewsViewHolder3 holder, int kind) {
        this.panel = null;
        this.adapter = adapter;
        this.news = news;
        this.holder = holder;
        this.usersAdapter = null;
        this.user = null;
        this.userHolder = null;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.panel != null) {
            reactionnews.onReactionClicked(this.panel, this.kind <= 1 ? 1 : this.kind, view);
            return;
        }
        if (this.usersAdapter != null) {
            if (this.kind == 0) {
                UserListAdapter.notifyUserUnblocked(this.usersAdapter, this.user);
            }
            this.userHolder.acceptButton.setVisibility(View.GONE);
            this.userHolder.declineButton.setVisibility(View.GONE);
            return;
        }
        NewsViewHolder3 holder = this.holder;
        switch (this.kind) {
            case 0:
            case 1:
                try {
                    holder.likeButton.setImageResource(R.drawable.ic_thumb_up_on);
                } catch (Exception ignored) {
                }
                NewsAdapter.applyLike(this.adapter, this.news, holder.dislikeButton, holder.likeCount, holder.dislikeCount);
                break;
            case 2:
            case 3:
            default:
                try {
                    holder.dislikeButton.setImageResource(R.drawable.ic_thumb_down_on);
                } catch (Exception ignored) {
                }
                NewsAdapter.applyDislike(this.adapter, this.news, holder.likeButton, holder.likeCount, holder.dislikeCount);
        }
    }
}
