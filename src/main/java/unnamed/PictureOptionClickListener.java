/*
 * Starts one of the fragment's launchers for the chosen option. On kind 0, if the camera
 * permission is missing, only the permission request is launched.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.hmo.bns.bnsingup.DialogSignUpPictureBrowserFragment;

/**
 * Options of the picture sheet: 0 takes a picture with the camera (asking for the camera
 * permission first when it is missing), 1 picks an image in the gallery.
 */
public final class PictureOptionClickListener implements View.OnClickListener {
    public final DialogSignUpPictureBrowserFragment fragment;
    public final int kind;

    public PictureOptionClickListener(DialogSignUpPictureBrowserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialogSignUpPictureBrowserFragment fragment = this.fragment;
        // requireContext throws if the fragment is no longer attached; that error and any launcher
        // failure are printed, and the click does nothing.
        try {
            switch (this.kind) {
                case 0:
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        fragment.cameraLauncher.launch(null);
                    } else {
                        // The camera does not open here; it is launched once the permission answer
                        // comes back granted.
                        fragment.permissionLauncher.launch(Manifest.permission.CAMERA);
                    }
                    return;
                default:
                    fragment.galleryLauncher.launch("image/*");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
