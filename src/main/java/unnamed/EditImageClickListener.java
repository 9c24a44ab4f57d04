/*
 * Click handler for the image-editing popup, with two behaviours chosen by kind. Kind 0 confirms
 * the edit: it rotates the popup's image by its stored angle, hands the result to whichever screen
 * opened the popup, and then dismisses it. Any other kind turns the preview another 90 degrees and
 * stores the new angle on the popup, so that a later confirm applies the total rotation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.pops.pop_Editimage;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;

public final class EditImageClickListener implements View.OnClickListener {
    public final int kind;
    public final pop_Editimage editor;

    public EditImageClickListener(pop_Editimage pop_Editimage, int kind) {
        this.kind = kind;
        this.editor = pop_Editimage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        pop_Editimage pop_Editimage = this.editor;
        switch (kind) {
            case 0:
                try {
                    // fromNewPost picks the receiver: the hosting NewPostActivity, or otherwise
                    // the comment and share popups.
                    if (pop_Editimage.fromNewPost) {
                        NewPostActivity newPostActivity = (NewPostActivity) pop_Editimage.getActivity();
                        Bitmap rotateBitmap = pop_Editimage.rotateBitmap(pop_Editimage.image, pop_Editimage.rotation);
                        newPostActivity.mediaPreview.setImageBitmap(rotateBitmap);
                        newPostActivity.videoPreview.setVisibility(View.GONE);
                        // selectedBitmap keeps the rotated image in place of the original. The
                        // next call toggles the soft keyboard with the SHOW_FORCED and
                        // HIDE_IMPLICIT_ONLY flags.
                        newPostActivity.selectedBitmap = rotateBitmap;
                        ((InputMethodManager) newPostActivity.getSystemService("input_method")).toggleSoftInput(2, 1);
                    } else {
                        // The two popups are handled in separate try blocks, so an exception while
                        // updating the first does not stop the second from being updated.
                        try {
                            pop_addComment pop_addcomment = pop_Editimage.commentPopup;
                            Bitmap rotateBitmap2 = pop_Editimage.rotateBitmap(pop_Editimage.image, pop_Editimage.rotation);
                            pop_addcomment.gifImage.setImageBitmap(rotateBitmap2);
                            pop_addcomment.selectedBitmap = rotateBitmap2;
                            pop_addcomment.attachedComment.setPhotoComment(rotateBitmap2.toString());
                        } catch (Exception ignored) {
                        }
                        try {
                            pop_share_content_addComment pop_share_content_addcomment = pop_Editimage.sharePopup;
                            Bitmap rotateBitmap3 = pop_Editimage.rotateBitmap(pop_Editimage.image, pop_Editimage.rotation);
                            pop_share_content_addcomment.closeImage.setImageBitmap(rotateBitmap3);
                            pop_share_content_addcomment.selectedImage = rotateBitmap3;
                            pop_share_content_addcomment.quotedComment.setPhotoComment(rotateBitmap3.toString());
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissal sits after the outer try, so the popup closes even when applying the
                // image threw.
                pop_Editimage.dismiss();
                return;
            default:
                try {
                    // Each press adds 90 to the stored angle, so three presses from 0 give 270.
                    // The preview is always rebuilt from the original image, not from the last
                    // preview.
                    int rotation = pop_Editimage.rotation + 90;
                    pop_Editimage.rotation = rotation;
                    pop_Editimage.imageView.setImageBitmap(pop_Editimage.rotateBitmap(pop_Editimage.image, rotation));
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
