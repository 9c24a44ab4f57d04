/*
 * Adapts a framework insets callback to a compat listener. Each WindowInsets is wrapped as
 * WindowInsetsCompat, passed to compatListener, and the result is turned back into WindowInsets.
 * Below API 30 the raw insets are first dispatched to the stored view. If the insets differ from
 * the remembered ones, they are saved and requestApplyInsets is called on the host after the
 * listener runs.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

import java.util.WeakHashMap;

// Alle API 30: samoilla insetseillä kuuntelijan tulos palautetaan suoraan.
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final WindowInsetsListener2 compatListener;
    public WindowInsetsCompat lastInsets;

    public WindowInsetsApplier(View view, WindowInsetsListener2 frameworkListener) {
        this.view = view;
        this.compatListener = frameworkListener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View host, WindowInsets insets) {

        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, host);
        final int platformVersion = Build.VERSION.SDK_INT;
        if (platformVersion < 30) {

            // The dispatch comes before the duplicate check, so it runs even for repeated insets.
            AccessibilityRole.dispatchInsets(insets, view);
            // On the first call lastInsets is null and equals returns false, so the full path
            // runs.
            if (windowInsetsCompat.equals(lastInsets)) {

                return compatListener.applyWindowInsets(host, windowInsetsCompat).toWindowInsets();
            }
        }
        // lastInsets is updated on every version, though it is compared only below API 30.
        lastInsets = windowInsetsCompat;

        WindowInsetsCompat windowInsetsCompat2 = compatListener.applyWindowInsets(host, windowInsetsCompat);
        if (platformVersion >= 30) {

            return windowInsetsCompat2.toWindowInsets();
        }
        WeakHashMap viewCache = ViewPropertyCache.cache;

        // This point is reached only below API 30, after a change in insets.
        ViewInsetsHelper.requestApplyInsets(host);
        return windowInsetsCompat2.toWindowInsets();
    }
}
