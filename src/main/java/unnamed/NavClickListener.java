/*
 * One listener class serves both toolbar buttons, choosing by the kind fixed at construction; any
 * kind other than 0, not only 1, opens the settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.NotifconfigureActivity;
import com.example.hmo.bns.NotificationActivity;

/** The notifications screen's toolbar: back (kind 0) and the notification settings button (1). */
public final class NavClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final int kind;

    public NavClickListener(NotificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Goes through onBackPressed, so the activity's own back handling runs.
            activity.onBackPressed();
        } else {
            activity.startActivity(new Intent(activity, NotifconfigureActivity.class));
        }
    }
}
