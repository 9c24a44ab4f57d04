package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.example.hmo.bns.FirstRunActivity;

/**
 * The onboarding buttons, by kind: 0 the next button (skips location while it is being asked, asks
 * for notifications from the town step, finishes afterwards), 1 "use my area" (asks for location), 2
 * "allow" on the value screen (asks for notifications again, or opens the app's notification
 * settings when the system no longer asks) and 3 "later" (finishes).
 */
public final class StepClickListener implements View.OnClickListener {
    public final FirstRunActivity activity;
    public final int kind;

    public StepClickListener(FirstRunActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FirstRunActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (activity.currentStep == 0) {
                    activity.onLocationAnswer(false);
                } else if (activity.currentStep <= 2) {
                    activity.requestNotifications();
                } else {
                    activity.finishOnboarding();
                }
                return;
            case 1:
                ActivityCompat.requestPermissions(activity, new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION}, 7421);
                return;
            case 2:
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7423);
                    return;
                }
                try {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.returnFromSettings = true;
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.returnFromSettings = false;
                    activity.finishOnboarding();
                }
                return;
            default:
                activity.logStep("value", "later");
                activity.finishOnboarding();
                return;
        }
    }
}
