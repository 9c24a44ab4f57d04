/*
 * Shows a bottom sheet offering the camera or the gallery, with a close button. Close gets the
 * Dialog and code 4 through DialogDismissListener. Both choices share ChoosePhotoClickListener,
 * built with this fragment: 0 for camera, 1 for gallery. It needs no field set before creation.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageButton;

import com.example.hmo.bns.R;

import unnamed.ChoosePhotoClickListener;
import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;


public class pop_choose_photo extends DialogFragment {

    public Button cameraButton;
    public Button galleryButton;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;
        // Attributes are set straight on the window here, not through applyAttributes. The title
        // feature is then requested before setContentView, the order Android requires.
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_choose_photo);
        // Applied after content is set, so the sheet fills the width and is as tall as its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        DialogUtils2.styleWindow(0, dialog.getWindow(), dialog, Gravity.BOTTOM, 16);

        cameraButton = (Button) dialog.getWindow().findViewById(R.id.from_camera);
        galleryButton = (Button) dialog.getWindow().findViewById(R.id.from_gallery);



        AppCompatImageButton closePopButton = (AppCompatImageButton)dialog.getWindow().findViewById(R.id.close_popup);

        closePopButton.setOnClickListener(new DialogDismissListener(dialog, 4));


        cameraButton.setOnClickListener(new ChoosePhotoClickListener(this, 0));
        galleryButton.setOnClickListener(new ChoosePhotoClickListener(this, 1));


        // Returned without show(). The fragment's start displays it.
        return dialog;
    }



}
