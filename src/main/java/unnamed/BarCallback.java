package unnamed;

/**
 * Redraws the bottom bar's new-content dots. Kind 0 runs after the wall check of onResume, kind 1
 * is NewsStore's listener while the screen is in front (a news stored from a push) and also
 * refreshes the unread badge.
 */
public final class BarCallback implements Runnable {
    public final BottomBarActivity activity;
    public final int kind;

    public BarCallback(BottomBarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BottomBarActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (this.kind == 1) {
            activity.updateUnreadBadge();
        }
        activity.updateBadges();
    }
}
