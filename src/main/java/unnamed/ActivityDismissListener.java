/*
 * Dialog dismiss callback whose action is picked by the kind given at construction. Kinds 0, 1 and
 * 2 all flush the pending analytics screen for the activity, and any other kind clears the
 * transitioning flag on a ReelsActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.example.hmo.bns.reels.ReelsActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Selects the branch in onDismiss; any value outside 0 to 2 requires the activity to be a
     * ReelsActivity, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Activity activity;

    public ActivityDismissListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                AnalyticsHelper.flushPendingScreen(activity);
                return;
            case 1:
                AnalyticsHelper.flushPendingScreen(activity);
                return;
            case 2:
                AnalyticsHelper.flushPendingScreen(activity);
                return;
            default:
                ((ReelsActivity) activity).transitioning = false;
                return;
        }
    }
}
