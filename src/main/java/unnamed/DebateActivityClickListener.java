/*
 * Turns each tap on a DebateActivity view into one action chosen by the kind fixed at
 * construction. Everything it does goes through the activity's own state and methods: the news to
 * open, the loaded debate to share, or a call to vote(int) with 1 for yes and 2 for no.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DebateActivity;

/**
 * Clicks of DebateActivity, picked by kind: 2 closes the screen, 1 and 3 open the debate's news,
 * 4 shares the debate, 5 and 7 vote yes, 6 and 0 vote no.
 */
public final class DebateActivityClickListener implements View.OnClickListener {
    public final DebateActivity activity;
    public final int kind;

    public DebateActivityClickListener(DebateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DebateActivity activity = this.activity;
        switch (this.kind) {
            case 1:
            case 3:
                // If resolving the reader class or starting it throws, the exception is dropped
                // and the tap does nothing.
                try {
                    Intent intent = new Intent(activity, AppSettings.getReaderClass(activity.news));
                    intent.putExtra("news", activity.news);
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
                return;
            case 2:
                activity.finish();
                return;
            case 4:
                // Before the debate has loaded, a share tap is ignored and no share is attempted.
                if (activity.debate != null) {
                    new DebateClickListener(activity, activity.debate, 2).onClick(view);
                }
                return;
            case 5:
            case 7:
                activity.vote(1);
                return;
            // Any kind not named above, not only 0 and 6, ends here and votes no.
            default:
                activity.vote(2);
                return;
        }
    }
}
