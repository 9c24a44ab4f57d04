package unnamed;

/** Called when the reels gate has been fetched again: the bar layout and its dots follow it. */
public final class GateCallback implements FlagCallback {
    public final BottomBarActivity activity;
    public final int kind;

    public GateCallback(BottomBarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFlag(boolean enabled) {
        BottomBarActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.adjustBottomBarLayout();
        activity.updateBadges();
    }
}
