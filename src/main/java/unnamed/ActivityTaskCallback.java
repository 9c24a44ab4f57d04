package unnamed;

import com.example.hmo.bns.DebateActivity;

import java.util.HashMap;

/**
 * Completion of a screen's background load. Kind 4: the debate sides of DebateActivity's
 * commenters, merged into the stance map shared with the comment adapter.
 */
public final class ActivityTaskCallback implements BitmapCallback2 {
    public final DebateActivity activity;

    public ActivityTaskCallback(DebateActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        DebateActivity activity = this.activity;
        if (result == null || activity.isFinishing()) {
            return;
        }
        activity.userStances.putAll((HashMap<Integer, Integer>) result);
        activity.adapter.notifyDataSetChanged();
    }
}
