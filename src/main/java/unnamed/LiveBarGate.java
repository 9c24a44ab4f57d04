package unnamed;

import android.content.Context;

/** Whether the dashboard may show the live bar: live must be on for this edition and the reader. */
public final class LiveBarGate {
    private LiveBarGate() {
    }

    public static boolean isEnabled(Context context) {
        return LiveNotifier.canShowLive(context);
    }
}
