/*
 * Shows a Bitmap full screen with two rotate buttons, and hands the rotated result back to whoever
 * opened it when the dialog is dismissed. image must be set before creation. If it is null,
 * onCreateDialog dismisses at once and returns a plain Dialog. Each rotate button gets its own
 * EditImageClickListener that holds this fragment. onDismiss reads rotation at that moment and
 * passes image and rotation to rotateBitmap. With fromNewPost it writes the result into
 * NewPostActivity's preview and selectedBitmap. Otherwise it writes it into commentPopup's
 * gifImage, its selectedBitmap and its attached comment.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.R;

import unnamed.DialogUtils2;
import unnamed.EditImageClickListener;
import unnamed.SharedHelpers;

public class pop_Editimage extends DialogFragment {
    public Bitmap image;
    /**
     * Picks the target in onDismiss. True casts the host activity to NewPostActivity; false uses
     * commentPopup, which must then be set.
     */
    public boolean fromNewPost = false;
    public pop_addComment commentPopup;
    public pop_share_content_addComment sharePopup;
    public ImageView imageView;
    public ImageButton rotateLeftButton, rotateRightButton;
    /**
     * Angle in degrees applied by rotateBitmap at dismissal. At 0 the matrix is the identity and
     * the picture keeps its orientation.
     */
    public int rotation = 0;
    /**
     * Copies the whole source through a rotation Matrix with filtering on. Bitmap.createBitmap
     * sizes the output to the rotated bounds, so at 90 degrees a 400x300 source comes back
     * 300x400. The input bitmap is left as it is.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(rotationAngleDegree);
        Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
        return rotatedBMP;
    }
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // With no image there is nothing to edit. The fragment turns off dialog display and
        // dismisses without saving state, and returns a plain Dialog instead of null.
        if(image == null) {
            this.setShowsDialog(false);
            this.dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }

        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;
        dialog.getWindow().setAttributes(params);
        // Requested before the layout is handed over below, because Android refuses window feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Sets the host activity's window, not the dialog's, so the activity resizes around the
        // keyboard. Nothing in this class sets it back.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rotateLeftButton = (ImageButton) DialogUtils2.styleWindowAndFind(0,
                DialogUtils2.setContent(dialog, R.layout.pop_edit_image, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT),
                dialog, Gravity.CENTER, R.id.rotate_left_view);
        rotateRightButton = (ImageButton) dialog.getWindow().findViewById(R.id.rotate_right_view);


        imageView = (ImageView) dialog.getWindow().findViewById(R.id.image_view);
        SharedHelpers.setDismissListener(dialog);
        // Wrapped so that a missing or differently typed close view leaves the dialog working,
        // just untinted.
        try {
            ImageView closeButton = (ImageView) dialog.getWindow().findViewById(R.id.pop_close_button);
            closeButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        } catch (Exception s)
        {}
        try {
            imageView.setImageBitmap(image);
        } catch (Exception s)
        {}
        // One listener class serves both buttons, told apart by 0 for rotate_left_view and 1 for
        // rotate_right_view.
        rotateLeftButton.setOnClickListener(new EditImageClickListener(this, 0));
        rotateRightButton.setOnClickListener(new EditImageClickListener(this, 1));



        if(!getActivity().isFinishing()) {
            dialog.show();

        }
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal runs first. Every exception in the writing-back below is
        // caught, including a null commentPopup on the non-NewPost path, so dismissing never
        // throws from here.
        super.onDismiss(dialog);
        try {
            if(fromNewPost)
                {
                    NewPostActivity activity = (NewPostActivity) getActivity();
                    Bitmap finalBitmap = rotateBitmap(image, rotation);
                    activity.mediaPreview.setImageBitmap(finalBitmap);
                    // Hides the video preview so that only the rotated image shows in the post
                    // preview.
                    activity.videoPreview.setVisibility(View.GONE);

                    activity.selectedBitmap = finalBitmap;

                    ((InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                }
                else
                {
                    pop_addComment popup = commentPopup;
                    Bitmap finalBitmap = rotateBitmap(image, rotation);

                    // Writes the rotated bitmap into the comment popup's gifImage view and its
                    // selectedBitmap. The same result also goes to the attached comment on the
                    // next line.
                    popup.gifImage.setImageBitmap(finalBitmap);

                    popup.selectedBitmap = finalBitmap;
                    popup.attachedComment.setPhotoComment(finalBitmap.toString());
                }
        } catch (Exception s)
        {}
    }
}
