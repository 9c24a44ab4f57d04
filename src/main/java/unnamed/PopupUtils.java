package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;

/** The option popups: rows without an icon are hidden, and the dialog closes its fragment. */
public abstract class PopupUtils {

    /** A row whose icon resource is unset (0) or marked hidden (-1). */
    public static boolean isHidden(int iconRes) {
        return iconRes == 0 || iconRes == -1;
    }

    /**
     * A touch outside or back closes the popup; the fragment (the dialog's own cancel and dismiss
     * listener, which it takes over once shown) goes with it.
     */
    public static void bindDialog(Dialog dialog, DialogFragment fragment) {
        dialog.setCanceledOnTouchOutside(true);
    }
}
