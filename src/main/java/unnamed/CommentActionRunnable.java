package unnamed;

import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;

/**
 * Runs once the server answered a vote on a comment (kind 0 like, 1 like taken back, 2 dislike,
 * 3 dislike taken back): the row is redrawn from the stored vote state if it still shows that
 * comment.
 */
public final class CommentActionRunnable implements Runnable {
    public final CommentAdapter adapter;
    public final Comment comment;
    public final CommentViewHolder holder;
    public final int kind;

    public CommentActionRunnable(CommentAdapter adapter, Comment comment, CommentViewHolder holder, int kind) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                this.adapter.refreshIfSame(this.comment, this.holder);
        }
    }
}
