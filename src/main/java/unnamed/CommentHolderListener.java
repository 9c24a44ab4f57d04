package unnamed;

import android.view.View;

import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.pops.commentSubComsPop;

/**
 * Click handler of the buttons of one comment row: kind 0 shows the whole text or folds it back,
 * 1 likes, 2 dislikes, 3 replies to the comment.
 */
public final class CommentHolderListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final Comment comment;
    public final CommentViewHolder holder;
    public final int kind;

    public CommentHolderListener(CommentAdapter adapter, Comment comment, CommentViewHolder holder, int kind) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CommentAdapter adapter = this.adapter;
        Comment comment = this.comment;
        CommentViewHolder holder = this.holder;
        switch (this.kind) {
            case 0: {
                boolean folded = holder.linkText.getMaxLines() != Integer.MAX_VALUE;
                holder.linkText.setMaxLines(folded ? Integer.MAX_VALUE : 6);
                holder.moreText.setVisibility(folded ? View.GONE : View.VISIBLE);
                break;
            }
            case 1:
                adapter.toggleLike(comment, holder);
                break;
            case 2:
                adapter.toggleDislike(comment, holder);
                break;
            case 3:
            default: {
                // Inside a reply thread the reply goes to this comment; in the main list the
                // thread opens so that the reply is written there.
                if (adapter.fragment instanceof commentSubComsPop) {
                    commentSubComsPop thread = (commentSubComsPop) adapter.fragment;
                    thread.replyingTo = comment;
                    thread.replyingToCard.setVisibility(View.VISIBLE);
                    thread.replyToText.setText(comment.getUser().getName());
                    thread.inputField.requestFocus();
                    adapter.commenterBtn(view);
                } else {
                    adapter.showSubComments(adapter.comments.indexOf(comment), comment);
                }
            }
        }
    }
}
