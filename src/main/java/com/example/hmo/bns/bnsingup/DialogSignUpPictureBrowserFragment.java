/*
 * Bottom sheet that lets the user pick a sign-up picture from the camera or the gallery. The
 * constructor registers three result launchers, for a camera preview, a content pick and a
 * permission request, each reporting to PictureResultCallback with its own code (0, 1, 2).
 * onCreateView finds the two option views, and onViewCreated wires them to
 * PictureOptionClickListener with codes 0 and 1 and routes navigation to dismiss. onStart opens
 * the sheet fully expanded.
 */
package com.example.hmo.bns.bnsingup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.CallbackDispatcher2;
import unnamed.PictureOptionClickListener;
import unnamed.PictureResultCallback;
import unnamed.SharedHelpers;

public class DialogSignUpPictureBrowserFragment extends BottomSheetDialogFragment {

    public View cameraOption;
    public View galleryOption;
    public CallbackDispatcher2 picker;
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher galleryLauncher;
    public final ActivityResultLauncher permissionLauncher;

    /**
     * Launchers are registered here because registerForActivityResult must be called before the
     * fragment reaches the created state.
     */
    public DialogSignUpPictureBrowserFragment() {
        // TakePicturePreview returns a small Bitmap, or null if the user cancels.
        ActivityResultContracts.TakePicturePreview contract = new ActivityResultContracts.TakePicturePreview();
        cameraLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new PictureResultCallback(this, 0));

        // GetContent returns the picked content Uri, or null if the user cancels.
        ActivityResultContracts.GetContent galleryContract = new ActivityResultContracts.GetContent();
        galleryLauncher = (ActivityResultLauncher) registerForActivityResult(galleryContract, new PictureResultCallback(this, 1));

        // RequestPermission reports whether the permission was granted.
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = (ActivityResultLauncher) registerForActivityResult(permissionContract, new PictureResultCallback(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog attaches the view itself.
        View layoutView = layoutInflater.inflate(R.layout.dialog_sign_up_picture_browser, viewGroup, false);
        cameraOption = layoutView.findViewById(R.id.dialog_sign_up_picture_browser_layout_camera_container);
        galleryOption = layoutView.findViewById(R.id.dialog_sign_up_picture_browser_layout_gallery_container);
        return layoutView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) requireView().getParent());
        // 3 is BottomSheetBehavior.STATE_EXPANDED. It is set in onStart because the sheet's parent
        // view exists only once the dialog is shown.
        bottomSheetBehavior.setState(3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, this::dismiss);
        cameraOption.setOnClickListener(new PictureOptionClickListener(this, 0));
        galleryOption.setOnClickListener(new PictureOptionClickListener(this, 1));
    }
}
