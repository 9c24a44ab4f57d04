package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.pops.pop_edit_comment;

/**
 * The two buttons of the news comment editor (pop_edit_comment): 0 cancels, any other mode saves
 * the new text (with its mentions as links), marks the comment as edited, sends the edit and
 * refreshes the comment list. The post comment editor has the same pair in EditCommentClickListener.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final pop_edit_comment dialog;
    public final int mode;

    public DialogClickListener2(pop_edit_comment dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        pop_edit_comment dialog = this.dialog;
        if (this.mode == 0) {
            dialog.dismiss();
            return;
        }
        try {
            String oldText = dialog.comment.getComment();
            dialog.editText.setText(Html.fromHtml(dialog.editText.getText().toString()));
            try {
                pop_edit_comment.formatText(dialog);
            } catch (Exception unused) {
                dialog.lastText = dialog.editText.getText().toString();
            }
            dialog.comment.setComment(dialog.lastText);
            dialog.comment.setHasHistory(true);
            Comment comment = dialog.comment;
            Activity activity = dialog.getActivity();
            new ReportOrEditThread(activity, comment, oldText, 1).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dialog.commentBinder.notifyDataSetChanged();
        } catch (Exception unused) {
        }
        dialog.dismiss();
    }
}
