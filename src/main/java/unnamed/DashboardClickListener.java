/*
 * One click listener class serves several dashboard controls and picks its behaviour from the
 * action code fixed at construction. Codes 0 to 2 open the profile screen with a source label, and
 * 1 and 2 close the navigation drawer first. Code 3 opens tab preferences, and codes 4 to 6 open
 * the favourite-location screen. Any other code logs a notification-banner event, records the
 * prompt and opens notification settings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.TabPreferencesActvity;
import com.example.hmo.bns.models.DailyDebate;

public final class DashboardClickListener implements View.OnClickListener {

    public final int action;
    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity dashboardActivity, int action) {
        this.action = action;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        DailyDebate dailyDebate = null;
        switch (this.action) {
            case 0:
                dailyDebate = DashboardActivity.dailyDebate;
                ProfileLauncher.open(this.activity, "header");
                return;
            case 1:
                dailyDebate = DashboardActivity.dailyDebate;
                try {
                    // 8388611 is Gravity.START. The drawer closes without animation, and any
                    // failure here is swallowed so the profile screen still opens.
                    this.activity.drawer.closeDrawer(8388611, false);
                } catch (Exception e) {
                }
                ProfileLauncher.open(this.activity, "drawer");
                return;
            case 2:
                dailyDebate = DashboardActivity.dailyDebate;
                try {
                    this.activity.drawer.closeDrawer(8388611, false);
                } catch (Exception e2) {
                }
                ProfileLauncher.open(this.activity, "drawer_manage");
                return;
            case 3:
                dailyDebate = DashboardActivity.dailyDebate;
                try {
                    // A failed launch is swallowed, so the click does nothing rather than crashing
                    // the dashboard.
                    this.activity.startActivity(new Intent(this.activity, TabPreferencesActvity.class));
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 4:
                dailyDebate = DashboardActivity.dailyDebate;
                Intent intent = new Intent(this.activity, Favorite_locale.class);
                // The auto_location flag is the only difference from case 5. Both launches use
                // request code 1991, so their results cannot be told apart by request code.
                intent.putExtra("auto_location", true);
                this.activity.startActivityForResult(intent, 1991);
                return;
            case 5:
                dailyDebate = DashboardActivity.dailyDebate;
                this.activity.startActivityForResult(new Intent(this.activity, Favorite_locale.class), 1991);
                return;
            case 6:
                try {
                    // Unlike cases 4 and 5, this launch waits for no result, and any launch
                    // failure is ignored.
                    this.activity.startActivity(new Intent(this.activity, Favorite_locale.class));
                    return;
                } catch (Exception e4) {
                    return;
                }
            default:
                AnalyticsHelper.logEvent(this.activity, "notif_banner", "act", "");
                NotificationPrompts.recordNotifAsk(this.activity, "alerts_banner");
                AppHelpers.openNotificationSettings(this.activity, "alerts_banner");
                return;
        }
    }

}
