/*
 * Click listener for MySignalsActivity whose action is fixed by the mode given at construction.
 * Mode 0 finishes the activity, and any other mode opens a dialog asking to confirm clearing the
 * messages.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.R;

public final class SignalsClickListener implements View.OnClickListener {
    public final int mode;
    public final MySignalsActivity activity;

    public SignalsClickListener(MySignalsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag = mode;
        MySignalsActivity activity = this.activity;
        switch (flag) {
            case 0:
                int defaultFlag = MySignalsActivity.NONE;
                activity.finish();
                return;
            default:
                int defaultFlag2 = MySignalsActivity.NONE;
                // The cancel button has a null listener, so it only closes the dialog. The confirm
                // button hands off to ActivityDialogListener with this activity and mode 2.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.msgs_clear_title)
                        .setMessage(R.string.msgs_clear_message)
                        .setNegativeButton(R.string.msgs_clear_cancel, null)
                        .setPositiveButton(R.string.msgs_clear_confirm, new ActivityDialogListener(activity, 2))
                        .show();
                return;
        }
    }
}
