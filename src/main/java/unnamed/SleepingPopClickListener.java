/*
 * Click listener that forwards a tap to one of the sleeping popup's time views: index 0 clicks the
 * start time view and any other index clicks the end time view, so one class serves both triggers.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.pop_manage_sleeping;

public final class SleepingPopClickListener implements View.OnClickListener {
    public final int index;
    public final pop_manage_sleeping popup;

    public SleepingPopClickListener(pop_manage_sleeping pop_manage_sleeping1, int i) {
        this.index = i;
        this.popup = pop_manage_sleeping1;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        pop_manage_sleeping pop_manage_sleeping = this.popup;
        switch (i) {
            case 0:
                pop_manage_sleeping.startTimeText.performClick();
                return;
            default:
                pop_manage_sleeping.endTimeText.performClick();
                return;
        }
    }
}
