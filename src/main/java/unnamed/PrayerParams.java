package unnamed;

/**
 * Parameters of one prayer-time computation: the method (6 = seasonal twilight limits), the
 * twilight angles of fajr and isha, the madhab (1 = single shadow, 2 = double shadow) and two
 * sets of minute offsets.
 */
public final class PrayerParams {
    public int method;
    public double fajrAngle;
    public double ishaAngle;
    public int madhab;
    public OffsetSet minuteOffsets;
    public OffsetSet tuningOffsets;
}
