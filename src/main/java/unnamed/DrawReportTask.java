package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Reports how long the first screen took to draw its first frame since the start was taken
 * (LaunchTracker.backgroundSinceMs), with the start type and the screen that drew.
 */
public final class DrawReportTask implements Runnable {
    public final Context context;
    public final String source;

    public DrawReportTask(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public final void run() {
        Bundle params = new Bundle();
        params.putLong("ms", SystemClock.uptimeMillis() - LaunchTracker.backgroundSinceMs);
        params.putString("start", LaunchTracker.lastStartType);
        params.putString("src", source);
        LaunchTracker.logEvent(context, "bn_first_draw", params);
    }
}
