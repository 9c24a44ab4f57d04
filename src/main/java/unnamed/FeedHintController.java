package unnamed;

import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;

/**
 * The feed's hint that notifications are off: shown on the alerts tab, or once the reader reads
 * more (pendingShow), while the feed is in front (visible) and notifications are off. A tap opens
 * the notification settings.
 */
public final class FeedHintController {
    public static boolean visible = false;
    public static boolean pendingShow = false;

    private FeedHintController() {
    }

    public static void update(DashboardActivity activity, boolean alertsTab) {
        View hint = activity.findViewById(R.id.feed_hint);
        if (hint == null) {
            return;
        }
        boolean show = visible && !NotificationPermissions.areEnabled(activity) && (alertsTab || pendingShow);
        hint.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            hint.setOnClickListener(new DashboardClickListener(activity, 7));
        }
    }

    public static void refresh(DashboardActivity activity) {
        if (NotificationPermissions.areEnabled(activity)) {
            pendingShow = false;
        }
        update(activity, activity.isAlertsTab());
    }
}
