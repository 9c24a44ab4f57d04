/*
 * Turns a tap on one of a comment row's controls into an action, chosen by the kind fixed when the
 * listener is built. The four-argument constructor takes kind from the caller, while the
 * three-argument one always sets kind 3, which no case matches, so it always takes the reply
 * branch. Follow work is handed to a BackgroundTask2 on a thread pool, votes are delegated to the
 * owning PostCommentAdapter, and a reply prefills the adapter's input and passes thread ids to the
 * hosting ReadPostActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

/**
 * One listener class for four comment actions. kind 0 follows the comment's author in the
 * background, 1 toggles the upvote, 2 toggles the downvote, and any other kind starts a reply.
 */
public final class CommentActionListener implements View.OnClickListener {
    public final int kind;
    public final PostCommentAdapter adapter;
    public final PostComment comment;
    public final PostCommentViewHolder owner;

    public CommentActionListener(PostCommentAdapter postCommentAdapter, PostComment postComment, PostCommentViewHolder postCommentViewHolder, int kind) {
        this.kind = kind;
        this.adapter = postCommentAdapter;
        this.comment = postComment;
        this.owner = postCommentViewHolder;
    }

    /**
     * Reply constructor: its argument order differs from the other one, and kind 3 falls through
     * to the default branch of onClick.
     */
    public CommentActionListener(PostCommentAdapter postCommentAdapter, PostCommentViewHolder postCommentViewHolder, PostComment postComment) {
        this.kind = 3;
        this.adapter = postCommentAdapter;
        this.owner = postCommentViewHolder;
        this.comment = postComment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PostCommentAdapter postCommentAdapter = this.adapter;
                Context context = postCommentAdapter.context;
                User user = this.comment.getUser();
                // The task reads the context, the author and the row holder from its fields, so
                // they are filled in before it is started.
                BackgroundTask2 task = new BackgroundTask2(8);
                task.extra = context;
                task.payload = user;
                task.target = this.owner;
                task.executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            case 1:
                this.adapter.toggleUpvote(this.comment, this.owner);
                return;
            case 2:
                this.adapter.toggleDownvote(this.comment, this.owner);
                return;
            default:
                PostCommentAdapter replyAdapter = this.adapter;
                EditText editText = replyAdapter.commentInput;
                try {
                    // A failed dismiss, including a null dialog, is swallowed so the reply still
                    // goes ahead.
                    replyAdapter.dialog.dismiss();
                } catch (Exception ignored) {
                }
                try {
                    // Mention is the shown author name plus ": ", e.g. "Sam: ", and the caret is
                    // put after it so typing continues behind the mention.
                    String mention = this.owner.userName.getText().toString() + ": ";
                    editText.setText(mention);
                    editText.setSelection(editText.getText().length());
                    replyAdapter.commenterBtn(null);
                    PostComment postComment = this.comment;
                    // When getSubcomment() is 0 the comment's own id is used as the first
                    // argument. For example, comment 42 with subcomment 0 gives (42, 42, ...), and
                    // comment 57 with subcomment 42 gives (42, 57, ...).
                    int subcomment = postComment.getSubcomment();
                    if (subcomment == 0) {
                        subcomment = postComment.getId();
                    }
                    ((ReadPostActivity) replyAdapter.context).startReply(subcomment, postComment.getId(), mention, postComment.getUser());
                    return;
                } catch (Exception ignored) {
                    // Any failure, including a context that is not a ReadPostActivity, ends the
                    // click without feedback.
                    return;
                }
        }
    }
}
