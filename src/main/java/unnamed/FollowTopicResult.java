package unnamed;

import android.app.Activity;
import android.widget.TextView;

/**
 * Receives the answer of FollowTopicTask on the main thread. The chip was switched at the click;
 * when the backend did not take the change, it is switched back and the reader is told.
 */
public final class FollowTopicResult implements BitmapCallback2 {
    public final Activity activity;
    public final TextView chip;
    public final String name;
    public final boolean follow;

    public FollowTopicResult(Activity activity, TextView chip, String name, boolean follow) {
        this.activity = activity;
        this.chip = chip;
        this.name = name;
        this.follow = follow;
    }

    @Override
    public final void onComplete(Object result) {
        if (Boolean.TRUE.equals(result) || activity.isFinishing()) {
            return;
        }
        AppUiHelpers.updateChoiceView(chip, name, !follow);
        Toaster.show(activity, com.example.hmo.bns.R.string.topic_follow_failed, false);
    }
}
