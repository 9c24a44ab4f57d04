/*
 * Displays the news item's image full-screen in a PhotoView, loaded with Glide, plus a close
 * button. A null news field makes the fragment cancel its own display and return an empty Dialog.
 * The image load sits in a try, and the dialog is shown immediately unless the activity is
 * finishing.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;

public class pop_imagezoom extends DialogFragment {

    public News news;
    public ImageButton closeButton;
    public PhotoView photoView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(dialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        dialog.getWindow().setAttributes(winParams);
        // Feature 1 is FEATURE_NO_TITLE. Window features have to be requested before content is
        // added, so this call stays ahead of the inflate below.
        dialog.getWindow().requestFeature(1);
        // 16 is SOFT_INPUT_ADJUST_RESIZE. It is applied to the host activity's window, not to the
        // dialog's.
        getActivity().getWindow().setSoftInputMode(16);

        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_image_zoom, -1, -1);
        ImageButton imageButton = (ImageButton) DialogUtils2.inflateAndAttach(0, inflatedLayout, dialog, 17, R.id.close_button_2);
        this.closeButton = imageButton;
        PhotoView zoomView = dialog.findViewById(R.id.image_zoom_view);
        this.photoView = zoomView;
        try {
            // Any exception from building or starting the load is swallowed. The view is left
            // blank, while the close button still works.
            Glide.with(getActivity()).load(news.getImage()).into(zoomView);
        } catch (Exception e) {
        }
        closeButton.setOnClickListener(new InviteClickListener2(this, 2));
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
