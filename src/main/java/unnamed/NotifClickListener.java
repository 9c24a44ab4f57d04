package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.pop_notif_user;

/**
 * The close button (0), the message (1) and the action button (2) of the notify-followers notice
 * (pop_notif_user, filled by DialogFragmentTask 11): the notice only informs, so each closes it.
 */
public final class NotifClickListener implements View.OnClickListener {
    public final DialogFragmentTask task;
    public final int kind;

    public NotifClickListener(DialogFragmentTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((pop_notif_user) this.task.fragment).dismiss();
        } catch (Exception ignored) {
        }
    }
}
