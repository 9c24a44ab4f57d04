package unnamed;

/**
 * Minutes added to each prayer time.
 */
public final class OffsetSet {
    public int fajr;
    public int sunrise;
    public int dhuhr;
    public int asr;
    public int maghrib;
    public int isha;
}
