/*
 * Displays an image from the imageUrl string full-screen in a PhotoView, with a close button.
 * Glide loads it using an automatic disk-cache strategy. Unlike the news image popup, it does not
 * check its input before building the dialog, so the caller is expected to set imageUrl first. The
 * dialog is shown at once unless the host activity is finishing.
 */
package com.example.hmo.bns.pops;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;

public class pop_imagezoom_comment extends DialogFragment {

    public ImageButton closeButton;
    public String imageUrl;
    public PhotoView photoView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(dialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        dialog.getWindow().setAttributes(winParams);
        // FEATURE_NO_TITLE is requested here because features must be in place before the layout
        // content is added below.
        dialog.getWindow().requestFeature(1);
        // Sets SOFT_INPUT_ADJUST_RESIZE on the host activity's window rather than on the dialog.
        getActivity().getWindow().setSoftInputMode(16);

        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_image_zoom, -1, -1);
        ImageButton imageButton = (ImageButton) DialogUtils2.inflateAndAttach(0, inflatedLayout, dialog, 17, R.id.close_button_2);
        this.closeButton = imageButton;
        PhotoView zoomView = dialog.findViewById(R.id.image_zoom_view);
        this.photoView = zoomView;
        try {
            // AUTOMATIC lets Glide choose the disk-caching mode according to the image source. Any
            // exception thrown while building the request leaves the view empty.
            Glide.with(getActivity()).load(imageUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).into(zoomView);
        } catch (Exception e) {
        }
        closeButton.setOnClickListener(new InviteClickListener2(this, 3));
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
