package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The vote buttons of a reel comment row: kind 0 likes, kind 1 dislikes (a second tap takes the
 * vote back). Like and dislike exclude each other; the vote is sent in the background and the row
 * redrawn.
 */
public final class CommentVoteClickListener implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final Comment2 comment;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public CommentVoteClickListener(MultiTypeAdapter2 adapter, Comment2 comment, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CommentsSheet sheet = (CommentsSheet) this.adapter.owner;
        Comment2 c = this.comment;
        if (this.kind == 0) {
            c.liked = !c.liked;
            c.likeCount = Math.max(0, c.likeCount + (c.liked ? 1 : -1));
            if (c.liked && c.disliked) {
                c.disliked = false;
                c.dislikeCount = Math.max(0, c.dislikeCount - 1);
            }
            sheet.postReport("like", c, c.liked ? 1 : 0);
        } else {
            c.disliked = !c.disliked;
            c.dislikeCount = Math.max(0, c.dislikeCount + (c.disliked ? 1 : -1));
            if (c.disliked && c.liked) {
                c.liked = false;
                c.likeCount = Math.max(0, c.likeCount - 1);
            }
            sheet.postReport("dislike", c, c.disliked ? 1 : 0);
        }
        int position = this.holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) this.adapter.notifyItemChanged(position);
    }
}
