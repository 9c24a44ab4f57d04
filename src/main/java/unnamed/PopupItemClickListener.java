package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.example.hmo.bns.NotificationActivity;

/**
 * Clicks in the latest-notifications popup of the bottom bar. Kind 0 is a notification row,
 * kind 1 the "see all" link: both close the popup and open the notifications screen.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final BottomBarActivity activity;
    public final PopupWindow popup;
    public final int kind;

    public PopupItemClickListener(BottomBarActivity activity, PopupWindow popup, int kind) {
        this.activity = activity;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
        if (!(this.activity instanceof NotificationActivity)) {
            this.activity.openActivity(NotificationActivity.class);
        }
    }
}
