package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** A dialog button with its context: kind 3 opens the Plus page (the Plus info dialog's join button). */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public DialogClickHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 3) {
            dialog.dismiss();
            PlusPrompt.show(this.context, "info");
        }
    }
}
