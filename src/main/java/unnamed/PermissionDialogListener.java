package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.example.hmo.bns.LocationCalltoActionActivity;

/**
 * The positive buttons of the location permission dialogs, by kind: 0 asks for the permission again
 * (request 1234), 1 opens the app's settings page, where a permanently denied permission can be given.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final LocationCalltoActionActivity activity;
    public final int kind;

    public PermissionDialogListener(LocationCalltoActionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1234);
                return;
            default:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
        }
    }
}
