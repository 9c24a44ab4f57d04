/*
 * Closes the saved reels screen on a click by finishing the activity it was given.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.reels.ReelsSavedActivity;

/**
 * Kind 0: the back button of the saved reels screen.
 */
public final class ReelsSavedClickListener implements View.OnClickListener {
    public final ReelsSavedActivity activity;
    public final int kind;

    public ReelsSavedClickListener(ReelsSavedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // finish() removes this screen from the back stack, so the user lands on the screen that
        // opened it.
        this.activity.finish();
    }
}
