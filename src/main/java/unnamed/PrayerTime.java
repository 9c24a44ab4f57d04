package unnamed;

/**
 * The next prayer found by PrayerWidgetHelper.buildInfo: its prayer id and when it falls.
 */
public final class PrayerTime {
    public int index;
    public long timeMillis;
}
