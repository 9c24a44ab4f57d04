package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The article screen's small sheets (the article menu, the text size choice): a bottom sheet
 * holding one layout.
 */
public abstract class ParcelWriter {

    /**
     * A bottom sheet showing layoutRes, not shown yet; null while the screen is closing or when the
     * layout can't be set.
     */
    public static Dialog createDialog(Activity activity, int layoutRes) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        try {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(layoutRes);
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }
}
