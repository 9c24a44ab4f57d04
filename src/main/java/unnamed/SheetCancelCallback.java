/*
 * Bottom-sheet view callback that cancels its BottomSheetDialog when the sheet view reports state
 * 5 and does nothing when the view detaches.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public final class SheetCancelCallback extends ViewCallback {

    public final BottomSheetDialog sheet;

    public SheetCancelCallback(BottomSheetDialog dialog) {
        sheet = dialog;
    }

    @Override
    public final void onViewDetached(View view) {
    }

    @Override
    public final void onViewStateChanged(View view, int state) {
        // Any other state leaves the dialog open.
        if (state == 5) {
            sheet.cancel();
        }
    }
}
