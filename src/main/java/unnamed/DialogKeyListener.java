package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on a dialog runs the given action instead of closing the dialog.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Runnable action;

    public DialogKeyListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.action.run();
        }
        return true;
    }
}
