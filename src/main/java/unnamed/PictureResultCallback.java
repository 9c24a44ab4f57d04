/*
 * One class answers three launchers, chosen by kind. The camera and gallery results both go
 * through deliver, which drops a null bitmap. A non-null bitmap is passed to the picker, if one is
 * set, and the sheet closes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.DialogSignUpPictureBrowserFragment;

import java.io.InputStream;

/**
 * Results of the picture sheet's launchers: 0 the camera's picture, 1 the image picked in the
 * gallery, 2 the answer to the camera permission (granted opens the camera). A picture goes to the
 * sheet's picker and closes the sheet; nothing picked leaves the sheet open.
 */
public final class PictureResultCallback implements ActivityResultCallback {
    public final DialogSignUpPictureBrowserFragment fragment;
    public final int kind;

    public PictureResultCallback(DialogSignUpPictureBrowserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        DialogSignUpPictureBrowserFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Backing out of the camera yields null, which deliver ignores, leaving the sheet
                // open.
                deliver((Bitmap) result);
                return;
            case 1: {
                Uri uri = (Uri) result;
                // A cancelled gallery pick yields a null Uri.
                if (uri == null) {
                    return;
                }
                Bitmap bitmap = null;
                // The stream is closed by try-with-resources. If it can't be opened or decoded,
                // bitmap stays null and the sheet stays open.
                try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(bitmap);
                return;
            }
            default:
                // A null result is treated like a denial.
                if (Boolean.TRUE.equals(result)) {
                    fragment.cameraLauncher.launch(null);
                } else if (fragment.getActivity() != null) {
                    LocaleUtils2.showToast(fragment.getActivity(), fragment.getString(R.string.comment_ttt));
                }
        }
    }

    private void deliver(Bitmap bitmap) {
        DialogSignUpPictureBrowserFragment fragment = this.fragment;
        if (bitmap == null) {
            return;
        }
        // Without a picker the picture is dropped, but the sheet still closes.
        if (fragment.picker != null) {
            fragment.picker.loadBitmapInto(bitmap);
        }
        // dismissAllowingStateLoss is used because a result can arrive after the state has been
        // saved, when a plain dismiss would throw.
        fragment.dismissAllowingStateLoss();
    }
}
