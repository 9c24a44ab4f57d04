package unnamed;

import android.content.Context;

/**
 * The place that prayer times are computed for (HttpConnector.getPrayerTimes): the city, its
 * coordinates and the names shown for it, with the display options that the prayer widget reads.
 */
public final class PrayerSettings {
    public int cityId;
    public double latitude;
    public double longitude;
    public String displayName = "";
    /** Region label shown when the coordinates came from a region rather than the city itself. */
    public String townLabel = "";
    public boolean hasTownName;
    /** Calculation method key; the widget reschedules the prayer alarms when it changes. */
    public int method;
    /** Whether the widget's spoken summary ends with extraText. */
    public boolean showExtra;
    public String extraText = "";

    /** Prayer times (widget, alarms) are on for this app and mode. */
    public static boolean isEnabled(Context context) {
        return HttpConnector.isPrayerEnabled(context);
    }
}
