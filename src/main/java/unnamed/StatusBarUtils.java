package unnamed;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Colours the status bar, with dark icons on a light colour and light icons on a dark one.
 */
public abstract class StatusBarUtils {

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
        boolean light = Color.luminance(color) > 0.5f;
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
