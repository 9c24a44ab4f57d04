package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.example.hmo.bns.pops.pop_choose_photo;

/**
 * The two choices of the photo source sheet (pop_choose_photo): 0 opens the camera, any other mode
 * the gallery. The picture comes back to the screen under the comment composers' request codes
 * (7312 camera, 7311 gallery), and the sheet closes.
 */
public final class ChoosePhotoClickListener implements View.OnClickListener {
    public final pop_choose_photo sheet;
    public final int mode;

    public ChoosePhotoClickListener(pop_choose_photo sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.sheet.getActivity();
        try {
            if (this.mode == 0) {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 7312);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 7311);
            }
        } catch (Exception ignored) {
        }
        this.sheet.dismiss();
    }
}
