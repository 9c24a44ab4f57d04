package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.hmo.bns.rooms.presentation.form.DialoguePictureBrowserFragment;

/**
 * Options of the room picture sheet: 0 takes a picture with the camera (asking for the camera
 * permission first when it is missing), 1 picks an image in the gallery.
 */
public final class PictureActionListener implements View.OnClickListener {
    public final DialoguePictureBrowserFragment fragment;
    public final int kind;

    public PictureActionListener(DialoguePictureBrowserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialoguePictureBrowserFragment fragment = this.fragment;
        if (this.kind == 0) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                fragment.pickImageLauncher.launch(null);
            } else {
                fragment.cropImageLauncher.launch(new String[]{Manifest.permission.CAMERA});
            }
        } else {
            fragment.takePictureLauncher.launch("image/*");
        }
    }
}
