package unnamed;

import android.app.Dialog;
import android.view.View;

/** The close, back, later and OK buttons of the app's popups: a tap dismisses the dialog. */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
            // the window is already gone
        }
    }
}
