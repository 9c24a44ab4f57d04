package unnamed;

import java.util.Date;

/**
 * One day's prayer times (null when the sun's course could not be computed).
 */
public final class TimeTable {
    public Date fajr;
    public Date sunrise;
    public Date noon;
    public Date asr;
    public Date sunset;
    public Date isha;

    // Days since the last winter solstice of the hemisphere, used by the seasonal twilight limits.
    public static int seasonDay(int dayOfYear, int year, double latitude) {
        boolean leap = year % 4 == 0 && !(year % 100 == 0 && year % 400 != 0);
        int daysInYear = leap ? 366 : 365;
        int days;
        if (latitude >= 0) {
            days = dayOfYear + 10;
            if (days >= daysInYear) {
                days -= daysInYear;
            }
        } else {
            days = dayOfYear - (leap ? 173 : 172);
            if (days < 0) {
                days += daysInYear;
            }
        }
        return days;
    }
}
