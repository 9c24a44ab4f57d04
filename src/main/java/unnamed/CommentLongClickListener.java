/*
 * Handles a long press on a comment row according to its kind: it copies the text, or it opens the
 * action menu of a news comment or of a post comment. Each constructor fills only the adapter and
 * comment of its own model and leaves the other pair null, so a kind must match the constructor
 * used. Any exception in a branch makes the press return false, so it is not consumed.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;

import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.pops.alertComment;
import com.example.hmo.bns.pops.alertPostComment;

/**
 * Long press on a comment row: kind 0 copies a news comment's text, kind 1 opens the news
 * comment's menu, kind 2 opens the post comment's menu.
 */
public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentAdapter commentAdapter;
    public final Comment comment;
    public final PostCommentAdapter postCommentAdapter;
    public final PostComment postComment;
    public final int kind;

    /**
     * Used for kinds 0 and 1; the post comment fields stay null.
     */
    public CommentLongClickListener(CommentAdapter adapter, Comment comment, int kind) {
        this.commentAdapter = adapter;
        this.comment = comment;
        this.postCommentAdapter = null;
        this.postComment = null;
        this.kind = kind;
    }

    /**
     * Used for kind 2, or any kind that reaches the default branch; the news comment fields stay
     * null.
     */
    public CommentLongClickListener(PostCommentAdapter adapter, PostComment comment, int kind) {
        this.commentAdapter = null;
        this.comment = null;
        this.postCommentAdapter = adapter;
        this.postComment = comment;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            switch (this.kind) {
                case 0: {
                    Context context = this.commentAdapter.context;
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Html.fromHtml turns the stored HTML into styled text, and toString drops the
                    // styling, so the clipboard gets plain words.
                    clipboard.setPrimaryClip(ClipData.newPlainText("comment", Html.fromHtml(this.comment.getComment()).toString()));
                    LocaleUtils2.showToast(context, context.getString(com.example.hmo.bns.R.string.comment_copied));
                    return true;
                }
                case 1: {
                    CommentAdapter adapter = this.commentAdapter;
                    // The menu gets the comment, the news item, both adapters, the hosting dialog
                    // and the shown list, so its actions can update the list it was opened from.
                    alertComment menu = new alertComment();
                    menu.comment = this.comment;
                    menu.news = adapter.news;
                    menu.listAdapter = adapter;
                    menu.contextAdapter = adapter.paraetAd;
                    menu.contextDialog = adapter.fragment;
                    menu.selectedItems = adapter.comments;
                    // The adapter's context must be an Activity. A finishing one gets no dialog,
                    // but the press still counts as handled.
                    Activity activity = (Activity) adapter.context;
                    if (!activity.isFinishing()) {
                        menu.show(activity.getFragmentManager(), "");
                    }
                    return true;
                }
                case 2:
                // Every kind other than 0 and 1 ends up here.
                default: {
                    PostCommentAdapter adapter = this.postCommentAdapter;
                    alertPostComment menu = new alertPostComment();
                    menu.postComment = this.postComment;
                    menu.listAdapter = adapter;
                    menu.adapter = adapter.parentAdapter;
                    menu.parentFragment = adapter.dialogFragment;
                    menu.selectedItems = adapter.comments;
                    Activity activity = (Activity) adapter.context;
                    if (!activity.isFinishing()) {
                        menu.show(activity.getFragmentManager(), "");
                    }
                    return true;
                }
            }
        } catch (Exception ignored) {
            // Returning false leaves the press unconsumed, so the view can handle it as it
            // normally would.
            return false;
        }
    }
}
