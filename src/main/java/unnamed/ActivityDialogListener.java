package unnamed;

import android.content.DialogInterface;

import android.view.View;
import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * The confirm button of "clear your signals?" (SignalsClickListener): clears all the reader's
 * signals on the server (BackgroundTask5 8) and reloads the screen (SignalsResponseHandler 0).
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final MySignalsActivity activity;
    public final int kind;

    public ActivityDialogListener(MySignalsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.loadingView.setVisibility(View.VISIBLE);
        BackgroundTasks.runInSerial(new BackgroundTask5(this.activity.getApplicationContext(), 8), new SignalsResponseHandler(this.activity, 0));
    }
}
