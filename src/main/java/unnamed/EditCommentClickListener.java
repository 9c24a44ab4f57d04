/*
 * Handles the cancel and save buttons of the comment-edit dialog. Mode 0 only dismisses. Any other
 * mode writes the edited text into the comment, starts a background thread with the new and
 * previous text, refreshes the list, and dismisses.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.pops.pop_edit_post_comment;

public final class EditCommentClickListener implements View.OnClickListener {
    public final pop_edit_post_comment dialog;
    public final int mode;

    public EditCommentClickListener(pop_edit_post_comment pop_edit_post_comment, int i) {
        this.mode = i;
        this.dialog = pop_edit_post_comment;
    }

    @Override
    public final void onClick(View view) {
        int n = mode;
        pop_edit_post_comment pop_edit_post_comment = dialog;
        switch (n) {
            case 0: {
                pop_edit_post_comment.dismiss();
                return;
            }
            default: {
                try {
                    // Keep the text from before the edit; it is passed to the thread alongside the
                    // updated comment.
                    String string = pop_edit_post_comment.postComment.getComment();
                    // The edit box is round-tripped through Html.fromHtml, which interprets any
                    // HTML markup it contains before formatting.
                    pop_edit_post_comment.editText.setText(Html.fromHtml(pop_edit_post_comment.editText.getText().toString()));
                    try {
                        // formatText is expected to fill lastText; if it throws, lastText falls
                        // back to the raw edit-box text.
                        pop_edit_post_comment.formatText(pop_edit_post_comment);
                    } catch (Exception unused) {
                        pop_edit_post_comment.lastText = pop_edit_post_comment.editText.getText().toString();
                    }
                    pop_edit_post_comment.postComment.setComment(pop_edit_post_comment.lastText);
                    pop_edit_post_comment.postComment.setHasHistory(true);
                    PostComment postComment = pop_edit_post_comment.postComment;
                    Activity activity = pop_edit_post_comment.getActivity();
                    boolean cacheEnabled = AreclipseApi.cacheEnabled;
                    // The work runs on its own thread, so the list refresh below does not wait for
                    // it.
                    new ReportOrEditThread(activity, postComment, string, 2).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The refresh runs even if saving failed, and its own errors are ignored so the
                // dialog still closes.
                try {
                    pop_edit_post_comment.commentBinder.notifyDataSetChanged();
                } catch (Exception unused2) {
                }
                pop_edit_post_comment.dismiss();
                return;
            }
        }
    }
}
