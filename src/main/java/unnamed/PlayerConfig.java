package unnamed;

/**
 * What the prayer widget shows (PrayerWidgetHelper.buildInfo): the next prayer with its time, the
 * time left, the hijri date line and the spoken summary, stamped with the minute and the language
 * it was built for.
 */
public final class PlayerConfig {
    public long minute;
    public String localeTag;
    public String timeLabel;
    public String remainingText;
    public String hijriDate;
    public String summary;
}
