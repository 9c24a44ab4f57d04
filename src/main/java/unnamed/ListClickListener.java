package unnamed;

import android.view.View;

import com.example.hmo.bns.DebatesActivity;

/**
 * Clicks of DebatesActivity: 0 closes the screen, 1 (the empty text) loads the list again.
 */
public final class ListClickListener implements View.OnClickListener {
    public final DebatesActivity activity;
    public final int kind;

    public ListClickListener(DebatesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.activity.finish();
        } else {
            this.activity.loadDebates(true);
        }
    }
}
