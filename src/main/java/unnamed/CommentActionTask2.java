/*
 * Runs one action picked from a comment's option sheet on behalf of a CommentsSheet, chosen by
 * mode: open a second sheet of report reasons, delete the comment, block its author, or copy its
 * text. Each branch first dismisses the dialog that launched it. Delete and block both call
 * postReport first, then remove entries from the sheet's shared comments list and notify its
 * adapter at the same index, and finally show or hide the empty view. Delete also lowers the
 * model's comment count and runs the sheet's listener if one is set.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.example.hmo.bns.R;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class CommentActionTask2 implements Runnable {

    public final BottomSheetDialog dialog;
    public final CommentsSheet sheet;
    public final Comment2 comment;
    /**
     * 0 opens report reasons, 1 deletes, 2 blocks the author, and any other value copies the text.
     */
    public final int mode;

    @Override
    public final void run() {
        int i = this.mode;
        Comment2 comment = this.comment;
        CommentsSheet sheet = this.sheet;
        BottomSheetDialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                Context context = sheet.activity;
                try {
                    BottomSheetDialog dialog2 = new BottomSheetDialog(context);
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setBackgroundResource(R.drawable.report_sheet_bg);
                    // Converts 8 dp to pixels; at density 2.0 this gives 16 px top padding and 32
                    // px bottom padding.
                    int pad = (int)(8 * context.getResources().getDisplayMetrics().density);
                    linearLayout.setPadding(0, pad, 0, pad * 2);
                    for (ReportReasonCode obj : ReportReasonCode.getReasons(context)) {
                        // Reasons with code 0 get no row.
                        if (obj.code == 0) {
                            continue;
                        }
                        View error = LayoutInflater.from(context).inflate(R.layout.action_menu_row, linearLayout, false);

                        TextView textView = error.findViewById(R.id.action_row_title);
                        textView.setText(obj.label);

                        View imageview = error.findViewById(R.id.action_row_icon);

                        if (imageview instanceof ImageView) {
                            int reasonCode = obj.iconRes;
                            // The icon is set only when the view is an ImageView and iconRes is
                            // non-zero.
                            if (reasonCode != 0) { ((ImageView) imageview).setImageResource(reasonCode); }
                        }

                        // The click goes on reply_action_gap when the row has one, otherwise on
                        // the whole row.
                        View clickableRoot = error.findViewById(R.id.reply_action_gap);
                        if (clickableRoot == null) {
                            clickableRoot = error;
                        }

                        clickableRoot.setOnClickListener(new ClickListener3(sheet, dialog2, comment, obj, 4));
                        linearLayout.addView(error);
                    }
                    dialog2.setContentView(linearLayout);
                    dialog2.show();
                } catch (Exception ignored) { }
                break;
            case 1:
                dialog.dismiss();
                sheet.postReport("delete", comment, null);
                ArrayList commentList = sheet.comments;
                // Walks backwards so that removing an item never shifts the positions still to be
                // visited, and each notifyItemRemoved gets the index the item held at that moment.
                for (int pos = commentList.size() - 1; pos >= 0; pos--) {
                    Comment2 comment3 = (Comment2) commentList.get(pos);
                    // Replies to a deleted top-level comment go with it.
                    boolean valid;
                    // Deleting comment 7 at depth 0 also removes any depth-1 comment whose
                    // parentId is 7; deleting a reply removes only that reply.
                    if (comment.depth != 0) {
                        valid = false;
                    } else {
                        valid = comment3.parentId == comment.id;
                    }
                    if (comment3 == comment || valid && comment3.depth == 1) {
                        commentList.remove(pos);
                        sheet.adapter.notifyItemRemoved(pos);
                    }
                }
                ReelItem reelItem = sheet.model;
                // Lowered by one and clamped so it never goes below zero.
                reelItem.commentCount = Math.max(0, reelItem.commentCount - 1);
                sheet.updateCommentCount();
                DispatchTask2 dispatchTask2 = sheet.listener;
                if (dispatchTask2 != null) {
                    dispatchTask2.run();
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                sheet.emptyView.setVisibility(commentList.isEmpty() ? 0 : 8);
                break;
            case 2:
                dialog.dismiss();
                sheet.postReport("block", comment, null);
                ArrayList comments = sheet.comments;
                for (int pos2 = comments.size() - 1; pos2 >= 0; pos2--) {
                    Comment2 comment4 = (Comment2) comments.get(pos2);
                    String str1;
                    String str2;
                    // Authors are matched by userKey when the blocked comment has one, otherwise
                    // by userName; the blocked comment itself matches too and is removed.
                    if (!comment.userKey.isEmpty()) {
                        str1 = comment.userKey;
                        str2 = comment4.userKey;
                    } else {
                        str1 = comment.userName;
                        str2 = comment4.userName;
                    }
                    if (str1.equals(str2)) {
                        comments.remove(pos2);
                        sheet.adapter.notifyItemRemoved(pos2);
                    }
                }
                sheet.emptyView.setVisibility(comments.isEmpty() ? 0 : 8);
                break;
            default:
                Activity activity2 = sheet.activity;
                dialog.dismiss();
                try {
                    ((ClipboardManager) activity2.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("comment", comment.text));
                    // The toast appears only if setting the clipboard did not throw.
                    Toaster.show(activity2, R.string.profile_infos_copied, false);
                }
                catch (Exception ignored) { }
                break;
        }
    }

    public CommentActionTask2(CommentsSheet sheet, BottomSheetDialog dialog, Comment2 comment, int mode) {
        super();
        this.mode = mode;
        this.sheet = sheet;
        this.dialog = dialog;
        this.comment = comment;
    }

}
