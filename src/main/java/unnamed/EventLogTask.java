package unnamed;

import android.content.Context;

/**
 * One step of the Plus purchase funnel (kind 0): the step ("open", "buy_tap") and the place the
 * screen was opened from ("profile_deco", "menu", "other"...), logged off the main thread.
 */
public final class EventLogTask implements Runnable {
    public final int kind;
    public final Context context;
    public final String source;
    public final String step;

    public EventLogTask(int kind, Context context, String source, String step) {
        this.kind = kind;
        this.context = context;
        this.source = source;
        this.step = step;
    }

    @Override
    public final void run() {
        AnalyticsHelper.logEvent(context, "plus_funnel", "step", step, "from", source);
    }
}
