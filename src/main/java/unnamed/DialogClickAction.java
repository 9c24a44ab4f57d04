package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog (kind 3: cancel of the message delete dialog).
 */
public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
