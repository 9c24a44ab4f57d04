/*
 * A Runnable that performs one of three actions on a ReadNewsActivity, chosen by the code given at
 * construction. Code 0 runs the activity's scheduled update. Code 1 runs its pending action. Any
 * other code sets the secondary view's visibility from the primary view's.
 */
package unnamed;

import com.example.hmo.bns.ReadNewsActivity;

public final class ReadNewsTask implements Runnable {
    public final int action;
    public final ReadNewsActivity activity;

    public ReadNewsTask(ReadNewsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        ReadNewsActivity activity = this.activity;
        switch (action) {
            case 0: {
                final int stateCode = ReadNewsActivity.stateCode;
                activity.runScheduledUpdate();
                return;
            }
            case 1: {
                final int stateCode = ReadNewsActivity.stateCode;
                // Exceptions from the pending action, including a null pendingAction, are
                // swallowed.
                try {
                    activity.pendingAction.perform();
                } catch (Exception ex) {
                }
                return;
            }
            default: {
                final int stateCode = ReadNewsActivity.stateCode;
                // 0 is View.VISIBLE and 8 is View.GONE, so a primary view that is invisible or
                // gone makes the secondary view visible.
                try {
                    // The secondary view is shown only while the primary one is not visible
                    activity.secondaryView.setVisibility(activity.primaryView.getVisibility() == 0 ? 8 : 0);
                }
                catch (Exception ignored) {

                }
                return;
            }
        }
    }
}
