package unnamed;

import android.view.View;

import com.example.hmo.bns.NotificationActivity;

/**
 * The notifications-off card of the notifications screen (kind 0, the card and its action) and its
 * "open settings" button (kind 1): both lead to the system's notification settings of the app.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final int kind;

    public OverlayClickListener(NotificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        new ExtraItem(activity, 3).onLockedClick();
    }
}
