/*
 * Runnable that closes a dialog, using the action id given at construction to choose between
 * cancel and dismiss.
 */
package unnamed;

import android.app.Dialog;

public final class DialogDismissTask2 implements Runnable {
    public final int actionId;
    public final Dialog dialog;

    public DialogDismissTask2(Dialog dialog, int i) {
        this.actionId = i;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        Dialog dialog = this.dialog;
        switch (i) {
            // Case 0 cancels, and any exception from cancel is swallowed.
            case 0:
                try {
                    dialog.cancel();
                } catch (Exception e) {
                }
                return;
            // Every other id dismisses, and exceptions are not caught.
            default:
                dialog.dismiss();
                return;
        }
    }
}
