package unnamed;

import android.os.Build;

/**
 * Trace section helpers: whether tracing is on, and section names cut to the 127 characters
 * that a trace section may have.
 */
public final class TraceUtils {
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && android.os.Trace.isEnabled();
    }

    public static String sanitize(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }

    public static String toTraceName(String label) {
        return sanitize(label);
    }
}
