package unnamed;

import android.content.DialogInterface;

/**
 * A dialog's cancel button: it closes the dialog (kinds 1 and 2, the location permission dialogs).
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
