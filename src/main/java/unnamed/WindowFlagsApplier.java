/*
 * Passes the dialog window's layout attributes to WindowAttributes.adjust during window setup.
 */
package unnamed;

import android.view.Window;

public final class WindowFlagsApplier extends WindowFlagsBase
{
    @Override
    public void applyWindowParams(Window dialogWindow) {
        WindowAttributes.adjust(dialogWindow.getAttributes());
    }
}
