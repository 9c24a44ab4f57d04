package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

import com.example.hmo.bns.plus.PlusActivity;

/**
 * Fits a title of the Plus screen once it is laid out: kind 0 the brand line above the art, kind
 * 1 the sheet's title, which then lets the sheet fit itself into the window again.
 */
public final class PlusViewRunnable implements Runnable {
    public final PlusActivity activity;
    public final TextView view;
    public final int kind;

    public PlusViewRunnable(PlusActivity activity, TextView view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The brand line stays on one line, between 15 and 11 sp.
                PlusActivity.shrinkTextToFit(view, 15f, 11f);
                return;
            default:
                // One line from 21.5 down to 17.5 sp, otherwise two lines at 18 sp.
                if (!PlusActivity.shrinkTextToFit(view, 21.5f, 17.5f)) {
                    view.setMaxLines(2);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                }
                PlusActivity.adjustLayout(activity);
        }
    }
}
