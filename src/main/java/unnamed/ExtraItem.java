package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The lock of the notification settings while the app's notifications are off (kind 3): a tap
 * opens the system's notification settings of the app, or its details page where those are not
 * available.
 */
public final class ExtraItem implements AdDisableInterface {
    public final Activity activity;
    public final int kind;

    public ExtraItem(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onLockedClick() {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            } catch (Exception ignored) {
            }
        }
    }
}
