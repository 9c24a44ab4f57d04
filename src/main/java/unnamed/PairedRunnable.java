package unnamed;

/**
 * Work run later with two captured values. Kind 28: the guest closed the nickname dialog of a
 * reel comment sheet (first) without a name; the draft stays and the choice is counted.
 */
public final class PairedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        CommentsSheet sheet = (CommentsSheet) this.first;
        AnalyticsHelper.logEvent(sheet.activity, "reels_nick_skipped", "source", String.valueOf(this.second));
    }
}
