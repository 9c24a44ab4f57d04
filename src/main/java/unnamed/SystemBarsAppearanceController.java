/*
 * Reports whether the status and navigation bars use the light appearance by testing bits of the
 * window insets controller's appearance mask.
 */
package unnamed;

import android.view.Window;

public final class SystemBarsAppearanceController extends SystemBarsApi30 {
    public SystemBarsAppearanceController(Window window, DecorViewHelper decorViewHelper) {
        super(window, decorViewHelper);
    }

    @Override
    public final boolean isLightNavigationBars() {
        // Mask bit 16 marks light navigation bars and bit 8 marks light status bars, so a mask of
        // 24 makes both methods return true.
        return (insetsController.getSystemBarsAppearance() & 16) != 0;
    }

    @Override
    public final boolean isLightStatusBars() {
        return (insetsController.getSystemBarsAppearance() & 8) != 0;
    }
}
