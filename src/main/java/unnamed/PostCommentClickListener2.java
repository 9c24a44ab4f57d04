/*
 * Dispatches clicks on a post comment row to one of nine behaviours chosen by action. Action 0
 * opens sub-comments, 1 the like/dislike dialog, 2 and 3 approve or reject, 4 the history dialog
 * and 5 the author's profile. Action 6 opens the comment's link, 7 the report dialog, and any
 * other value the other-reason dialog. Actions 1, 4, 5, 7 and the default cast the adapter's
 * context to an Activity, and action 1 to a FragmentActivity. Actions 2, 3, 4 and 6 swallow every
 * exception and return silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.pops.Pop_OtherReason;
import com.example.hmo.bns.pops.alertPostComment;
import com.example.hmo.bns.pops.popLikeDislikePostComment;
import com.example.hmo.bns.pops.pop_history_post_comment;

public final class PostCommentClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 7 select a branch in onClick; any other value opens the other-reason dialog.
     */
    public final int action;
    public final PostCommentAdapter adapter;
    public final PostComment comment;

    public PostCommentClickListener2(PostCommentAdapter postCommentAdapter, PostComment postComment, int i) {
        this.action = i;
        this.adapter = postCommentAdapter;
        this.comment = postComment;
    }

    @Override
    public final void onClick(View view) {
        String linkUrl;
        int i = this.action;
        PostCommentAdapter postCommentAdapter = this.adapter;
        PostComment postComment = this.comment;
        switch (i) {
            case 0:
                postCommentAdapter.showSubCommentsPop(0, postComment);
                return;
            case 1:
                Context context = postCommentAdapter.context;
                FragmentActivity appContext = (FragmentActivity) context;
                FragmentManager fragmentManager = appContext.getSupportFragmentManager();
                FragmentTransaction fragmentTx = fragmentManager.beginTransaction();
                // Any dialog already shown under the tag "dialog" is removed in the same
                // transaction, so a second click replaces it instead of stacking a copy.
                Fragment findFragmentByTag = appContext.getSupportFragmentManager().findFragmentByTag("dialog");
                if (findFragmentByTag != null) {
                    fragmentTx.remove(findFragmentByTag);
                }
                // When the transaction may not join the back stack, no dialog is shown and only a
                // warning is logged.
                if (fragmentTx.isAddToBackStackAllowed()) {
                    // Putting the transaction on the back stack lets a Back press reverse both the
                    // removal and the new dialog.
                    fragmentTx.addToBackStack(null);
                    popLikeDislikePostComment popLikeDislikePostComment = new popLikeDislikePostComment();
                    popLikeDislikePostComment.comment = postComment;
                    // Showing from a finishing activity is skipped, and the transaction is then
                    // never committed.
                    if (!((Activity) context).isFinishing()) {
                        // show adds the dialog under the tag "dialog" and commits the transaction.
                        popLikeDislikePostComment.show(fragmentTx, "dialog");
                        return;
                    }
                    return;
                }
                Log.w("FragmentManager", "This FragmentTransaction is not allowed to be added to the back stack.");
                return;
            case 2:
                try {
                    // Action 2 sends 1 and marks approved, action 3 sends 0 and marks not
                    // approved. Exceptions are swallowed, and the flags change only after
                    // notifyDataSetChanged returns.
                    CommentApi.sendCommentInBackground(postComment, 1, postCommentAdapter.context);
                    postCommentAdapter.notifyDataSetChanged();
                    postComment.setClickApprove(true);
                    postComment.setApproved(true);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 3:
                try {
                    CommentApi.sendCommentInBackground(postComment, 0, postCommentAdapter.context);
                    postCommentAdapter.notifyDataSetChanged();
                    postComment.setClickApprove(true);
                    postComment.setApproved(false);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 4:
                try {
                    pop_history_post_comment pop_history_post_commentVar = new pop_history_post_comment();
                    pop_history_post_commentVar.postComment = postComment;
                    // Uses the platform FragmentManager rather than the support one, with an empty
                    // tag. Any failure, including a context that is not an Activity, is swallowed.
                    pop_history_post_commentVar.show(((Activity) postCommentAdapter.context).getFragmentManager(), "");
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 5:
                Context context2 = postCommentAdapter.context;
                // Only authors with a non-empty id open a profile. The user object travels in the
                // intent under the key "user", and the slide animations are applied after
                // startActivity.
                if (!postComment.getUser().getId().isEmpty()) {
                    Intent intent = new Intent(context2, ProfileActivity.class);
                    intent.putExtra("user", postComment.getUser());
                    context2.startActivity(intent);
                    ((Activity) context2).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                return;
            case 6:
                try {
                    // Any exception thrown while reading the link or opening it is swallowed.
                    linkUrl = postComment.getLinkUrl();
                    LocaleUtils2.openLink(postCommentAdapter.context, 0, linkUrl);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 7:
                Context context3 = postCommentAdapter.context;
                // Records a Comments/report tracking event before the report dialog is built.
                LocaleUtils2.trackEvent(context3, "Comments", "report");
                alertPostComment alertpostcomment = new alertPostComment();
                alertpostcomment.postComment = postComment;
                // The report dialog gets this adapter, its parent adapter, its dialog fragment and
                // its comments list.
                alertpostcomment.listAdapter = postCommentAdapter;
                alertpostcomment.adapter = postCommentAdapter.parentAdapter;
                alertpostcomment.parentFragment = postCommentAdapter.dialogFragment;
                alertpostcomment.selectedItems = postCommentAdapter.comments;
                if (!((Activity) context3).isFinishing()) {
                    alertpostcomment.show(((Activity) context3).getFragmentManager(), "");
                    return;
                }
                return;
            default:
                Pop_OtherReason pop_OtherReason = new Pop_OtherReason();
                pop_OtherReason.postComment = postComment;
                pop_OtherReason.postCommentAdapter = postCommentAdapter;
                pop_OtherReason.postCommentList = postCommentAdapter.comments;
                // Content type 2: the dialog reports a post comment.
                pop_OtherReason.contentType = 2;
                Context context4 = postCommentAdapter.context;
                // As in action 7, nothing is shown while the activity is finishing.
                if (!((Activity) context4).isFinishing()) {
                    pop_OtherReason.show(((Activity) context4).getFragmentManager(), "");
                    return;
                }
                return;
        }
    }
}
