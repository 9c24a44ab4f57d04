package com.example.hmo.bns.bnsingup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.CallbackDispatcher2;
import unnamed.PictureOptionClickListener;
import unnamed.PictureResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SharedHelpers;
import unnamed.ViewCallback;

/**
 * Bottom sheet that offers the camera or the gallery as the picture source.
 */
public class DialogSignUpPictureBrowserFragment extends BottomSheetDialogFragment {

    public View cameraOption;
    public View galleryOption;
    public CallbackDispatcher2 picker;
    public final ResultLauncher cameraLauncher;
    public final ResultLauncher galleryLauncher;
    public final ResultLauncher permissionLauncher;

    public DialogSignUpPictureBrowserFragment() {
        // Each launcher is created once per instance with its own contract, and pairs with
        // PictureResultCallback index 0, 1 or 2.
        ResultContract contract = new ResultContract(4);
        cameraLauncher = (ResultLauncher) N(new PictureResultCallback(this, 0), contract);

        ResultContract galleryContract = new ResultContract(0);
        galleryLauncher = (ResultLauncher) N(new PictureResultCallback(this, 1), galleryContract);

        ResultContract permissionContract = new ResultContract(1);
        permissionLauncher = (ResultLauncher) N(new PictureResultCallback(this, 2), permissionContract);
    }

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The option views are kept here; their click listeners are attached once the view exists.
        View layoutView = layoutInflater.inflate(2131558625, viewGroup, false);
        cameraOption = layoutView.findViewById(R.id.dialog_sign_up_picture_browser_layout_camera_container);
        galleryOption = layoutView.findViewById(R.id.dialog_sign_up_picture_browser_layout_gallery_container);
        return layoutView;
    }

    @Override
    public final void I() {
        super.I();
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.C((View) Q().getParent());
        bottomSheetBehavior.L(3);
    }

    @Override
    public final void K(View view) {
        SharedHelpers.setViewNavigationListeners(view, new ViewCallback(this, 26));
        cameraOption.setOnClickListener(new PictureOptionClickListener(this, 0));
        galleryOption.setOnClickListener(new PictureOptionClickListener(this, 1));
    }
}
