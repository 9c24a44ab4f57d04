package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.hmo.bns.VerifyProfileACtivity;

/**
 * Buttons of the profile verification form: 0 goes back, 1 picks the ID photo (asking for the
 * storage permission first where it is needed: request 1), 2 checks and sends the form, 3 keeps the
 * photo shown and closes its preview.
 */
public final class VerifyProfileClickListener implements View.OnClickListener {
    public final VerifyProfileACtivity activity;
    public final int kind;

    public VerifyProfileClickListener(VerifyProfileACtivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VerifyProfileACtivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                }
                try {
                    ViewHelper.openImagePicker(activity);
                } catch (Exception ignored) {
                }
                return;
            case 2:
                VerifyProfileACtivity.validateAndSubmit(activity);
                return;
            default:
                activity.resultLayout.setVisibility(View.GONE);
                activity.pickImageButton.setVisibility(activity.selectedBitmap == null ? View.VISIBLE : View.GONE);
        }
    }
}
