/*
 * Serves three activity results of the picture browser dialog, chosen by type. Type 0 receives a
 * captured Bitmap, corrects its orientation from EXIF data and stores it in the view model. Type 1
 * loads a Bitmap from a picked content Uri. Any other type receives a permission map and launches
 * the image picker only if every permission was granted. After a picture is stored successfully
 * the dialog is dismissed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.exifinterface.media.ExifInterface;

import com.example.hmo.bns.rooms.presentation.form.DialoguePictureBrowserFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class PictureLoadCallback implements ActivityResultCallback {
    public final DialoguePictureBrowserFragment fragment;
    public final int type;

    public final void onActivityResult(Object obj) {
        int i = this.type;
        DialoguePictureBrowserFragment dialoguePictureBrowserFragment = this.fragment;
        // Starts as granted and is cleared by any false entry, so an empty map still launches the
        // picker.
        int allGranted = 1;
        switch (i) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                // A null result leaves the view model unchanged and the dialog open.
                if (bitmap != null) {
                    Bitmap rotated = null;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 0 has no effect. The bytes exist
                    // only so that ExifInterface can read them.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    try {
                        int orientation = new ExifInterface(new ByteArrayInputStream(byteArray)).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        // EXIF orientation 3 means a 180° turn, 6 means 90° and 8 means 270°. Any
                        // other value, including the default 0, keeps the bitmap as it is.
                        if (orientation == 3) {
                            rotated = DialoguePictureBrowserFragment.rotateBitmap(bitmap, 180.0f);
                        } else if (orientation == 6) {
                            rotated = DialoguePictureBrowserFragment.rotateBitmap(bitmap, 90.0f);
                        } else if (orientation == 8) {
                            rotated = DialoguePictureBrowserFragment.rotateBitmap(bitmap, 270.0f);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (rotated != null) {
                        bitmap = rotated;
                    }
                    dialoguePictureBrowserFragment.viewModel.picture.setValue(bitmap);
                    dialoguePictureBrowserFragment.dismiss();
                    break;
                }
                break;
            case 1:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    try {
                        // An IOException leaves the dialog open without storing a picture. Any
                        // other throwable dismisses the dialog and is rethrown.
                        dialoguePictureBrowserFragment.viewModel.picture.setValue(MediaStore.Images.Media.getBitmap(dialoguePictureBrowserFragment.requireContext().getContentResolver(), uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    } catch (Throwable throwable) {
                        dialoguePictureBrowserFragment.dismiss();
                        throw throwable;
                    }
                    dialoguePictureBrowserFragment.dismiss();
                    break;
                }
                break;
            default:
                Map map = (Map) obj;
                for (String key : (Set<String>) map.keySet()) {
                    if (!((Boolean) map.get(key)).booleanValue()) {
                        allGranted = 0;
                    }
                }
                if (allGranted != 0) {
                    dialoguePictureBrowserFragment.pickImageLauncher.launch(null, null);
                    break;
                }
                break;
        }
    }

    public PictureLoadCallback(DialoguePictureBrowserFragment dialoguePictureBrowserFragment, int i) {
        this.type = i;
        this.fragment = dialoguePictureBrowserFragment;
    }
}
