package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Answer of the in-app update screen started from the dashboard (kind 2), with the screen's result
 * code. Accepted (RESULT_OK): the update is under way, and the time counts as an update click, so
 * the prompt waits its configured hours before asking again. Declined: no update is running.
 */
public final class UpdateSuccessListener implements OnSuccessListener {
    public final Activity activity;
    public final int kind;

    public UpdateSuccessListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        boolean accepted = result instanceof Integer && (Integer) result == Activity.RESULT_OK;
        UpdateHelper.updateInProgress = accepted;
        if (accepted) {
            try {
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit()
                        .putInt("clickupdate", (int) (System.currentTimeMillis() / 1000L)).apply();
            } catch (Exception ignored) {
            }
        }
    }
}
