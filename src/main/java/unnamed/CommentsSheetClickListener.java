package unnamed;

import android.view.View;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * The reels comment panel's buttons: kind 0 sends the comment, kind 1 drops the reply target,
 * kind 2 closes the panel.
 */
public final class CommentsSheetClickListener implements View.OnClickListener {
    public final CommentsSheet sheet;
    public final int kind;

    public CommentsSheetClickListener(CommentsSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.sheet.submitComment();
                return;
            case 1:
                this.sheet.setReplyTarget(null);
                return;
            default:
                ((ReelsActivity) this.sheet.activity).hideCommentPanel();
                return;
        }
    }
}
