package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a note on a screen a moment after it opened (kind 2), unless the screen is closing by then.
 */
public final class ScheduledUpdate implements Runnable {
    public final Activity activity;
    public final String text;
    public final int kind;

    public ScheduledUpdate(Activity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
