package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.example.hmo.bns.DetailsTicketActivity;

/**
 * The buttons of a support ticket's screen: 0 the support center, 1 sends the message (with the
 * picked picture), 2 to 4 rate the answer 1 to 3 at once, 5 drops the picked picture, 6 back,
 * 7 and 8 open the rating dialog, 9 picks a picture (asking for the permission first).
 */
public final class TicketClickListener implements View.OnClickListener {
    public final DetailsTicketActivity activity;
    public final int kind;

    public TicketClickListener(DetailsTicketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DetailsTicketActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.openPolicyCenter();
                return;
            case 1:
                new ActionTask2(activity, 1).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 2:
            case 3:
            case 4:
                new RateTask(activity, activity.ticket, this.kind - 1, "").start();
                activity.ratingPrompt.setVisibility(View.GONE);
                return;
            case 5:
                activity.previewContainer.setVisibility(View.GONE);
                activity.selectedBitmap = null;
                activity.pendingImagePath = "";
                return;
            case 6:
                activity.onBackPressed();
                return;
            case 7:
            case 8:
                activity.showRateDialog();
                return;
            case 9: {
                String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    ViewHelper.openGallery(activity);
                } else {
                    // The answer comes to onRequestPermissionsResult (request 1), which opens the gallery.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
                }
                return;
            }
            default:
        }
    }
}
