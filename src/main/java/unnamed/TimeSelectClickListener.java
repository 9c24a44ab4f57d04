package unnamed;

import android.app.TimePickerDialog;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;

import com.example.hmo.bns.pops.pop_manage_sleeping;

/**
 * The quiet-hours sheet (pop_manage_sleeping): 0 title and 1 close button dismiss it, 2 picks the
 * end hour and 3 the start hour (TimeSetDispatcher writes them back), 4 saves both.
 */
public final class TimeSelectClickListener implements View.OnClickListener {
    public final pop_manage_sleeping dialog;
    public final int kind;

    public TimeSelectClickListener(pop_manage_sleeping dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        pop_manage_sleeping dialog = this.dialog;
        switch (kind) {
            case 2:
                new TimePickerDialog(dialog.getActivity(), new TimeSetDispatcher(this, 0), dialog.endHour, 0,
                        DateFormat.is24HourFormat(dialog.getActivity())).show();
                return;
            case 3:
                new TimePickerDialog(dialog.getActivity(), new TimeSetDispatcher(this, 1), dialog.startHour, 0,
                        DateFormat.is24HourFormat(dialog.getActivity())).show();
                return;
            case 4:
                // Pushes are held from the start hour ("maxSleepingTime", 23 by default) until the
                // end hour ("minSleepingTime", 7 by default), as PushHelper and the settings
                // summary read them.
                PreferenceManager.getDefaultSharedPreferences(dialog.getActivity()).edit()
                        .putInt("maxSleepingTime", dialog.startHour)
                        .putInt("minSleepingTime", dialog.endHour)
                        .apply();
                if (dialog.timeSelector != null) {
                    dialog.timeSelector.run();
                }
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
