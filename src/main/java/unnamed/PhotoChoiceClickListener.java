package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.choose_photo_comment;
import com.example.hmo.bns.pops.pop_addComment;

/**
 * The two buttons of the photo confirmation (choose_photo_comment): 0 sends the comment with its
 * picture, any other mode drops the picture. Both close the confirmation.
 */
public final class PhotoChoiceClickListener implements View.OnClickListener {
    public final choose_photo_comment dialog;
    public final int mode;

    public PhotoChoiceClickListener(choose_photo_comment dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        pop_addComment commentPop = this.dialog.commentPop;
        try {
            if (this.mode == 0) {
                commentPop.validateAndPost();
            } else {
                commentPop.imagePreviewLayout.setVisibility(View.GONE);
                commentPop.selectedBitmap = null;
                commentPop.captionText = "";
                commentPop.attachedComment.setPhotoComment("");
                commentPop.updatePostButton();
            }
        } catch (Exception ignored) {
        }
        this.dialog.dismiss();
    }
}
