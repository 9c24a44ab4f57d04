/*
 * Routes a time picked in a TimePickerDialog to a pop_manage_sleeping dialog, reached through a
 * TimeSelectClickListener. Kind 0 sets the end hour and any other kind sets the start hour. Only
 * the hour is used: it is shown through LocaleUtils2.formatTime and stored, while the minute
 * argument is ignored.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.example.hmo.bns.pops.pop_manage_sleeping;

public final class TimeSetDispatcher implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    /**
     * Declared as a plain click listener, but onTimeSet casts it, so it must be a
     * TimeSelectClickListener.
     */
    public final View.OnClickListener listener;

    public TimeSetDispatcher(View.OnClickListener onClickListener, int i) {
        this.kind = i;
        this.listener = onClickListener;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        int i3 = this.kind;
        View.OnClickListener onClickListener = this.listener;
        switch (i3) {
            case 0:
                TimeSelectClickListener timePickerHolder = (TimeSelectClickListener) onClickListener;
                pop_manage_sleeping pop_manage_sleepingVar = timePickerHolder.dialog;
                // Example: picking 22:45 shows formatTime(22) and stores 22 as endHour; the 45
                // minutes are dropped.
                pop_manage_sleepingVar.endTimeText.setText(LocaleUtils2.formatTime(i));
                pop_manage_sleepingVar.endHour = i;
                return;
            default:
                TimeSelectClickListener timePickerHolder2 = (TimeSelectClickListener) onClickListener;
                pop_manage_sleeping pop_manage_sleepingVar2 = timePickerHolder2.dialog;
                pop_manage_sleepingVar2.startTimeText.setText(LocaleUtils2.formatTime(i));
                pop_manage_sleepingVar2.startHour = i;
                return;
        }
    }
}
