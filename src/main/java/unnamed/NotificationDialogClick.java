package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;

/**
 * Buttons of the dashboard's notification sheet. 0 accepts: the ticked town is followed and
 * notifications are turned on (the system request on Android 13+ when it may still be asked, the
 * app's notification settings otherwise). 1 declines. Both record the answer, close the sheet and
 * run onDone.
 */
public final class NotificationDialogClick implements View.OnClickListener {
    public final DashboardActivity activity;
    public final Dialog dialog;
    public final City[] selectedCity;
    public final Runnable onDone;
    public final int kind;

    public NotificationDialogClick(DashboardActivity activity, Dialog dialog, City[] selectedCity, Runnable onDone, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.selectedCity = selectedCity;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity activity = this.activity;
        boolean accept = this.kind == 0;
        NotificationPrompts.recordNotifAnswer(activity, "next_day", accept ? "yes" : "no");
        if (accept) {
            try {
                CheckBox box = (CheckBox) this.dialog.findViewById(R.id.notif_sheet_city_check);
                City city = this.selectedCity[0];
                if (city != null && box != null && box.isChecked()) {
                    City.saveCity(activity, city, true);
                }
            } catch (Exception ignored) {
            }
            if (!NotificationPermissions.areEnabled(activity)) {
                if (Build.VERSION.SDK_INT >= 33 && ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        "android.permission.POST_NOTIFICATIONS")) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7715);
                } else {
                    AppHelpers.openNotificationSettings(activity, "next_day");
                }
            }
        }
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }
        this.onDone.run();
    }
}
