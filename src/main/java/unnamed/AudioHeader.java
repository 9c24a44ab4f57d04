package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Three whole numbers of the prayer-time computation: a day (year, month 1-12, day) or, when
 * {@code time} is set, a time of day (hours, minutes, seconds) that turns into a date on a day.
 */
public final class AudioHeader {
    public final int first;
    public final int second;
    public final int third;
    public final boolean time;

    public AudioHeader(int first, int second, int third, boolean time) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
    }

    /** A time of day from fractional hours; null when the hours could not be computed. */
    public static AudioHeader normalize(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return null;
        }
        double hours = Math.floor(value);
        double minutes = Math.floor((value - hours) * 60.0);
        double seconds = Math.floor((value - (hours + minutes / 60.0)) * 3600.0);
        return new AudioHeader((int) hours, (int) minutes, (int) seconds, true);
    }

    /** This time of day (UTC) on the given day. */
    public Date toDate(AudioHeader day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(day.first, day.second - 1, day.third, 0, 0, 0);
        calendar.add(Calendar.HOUR_OF_DAY, first);
        calendar.add(Calendar.MINUTE, second);
        calendar.add(Calendar.SECOND, third);
        return calendar.getTime();
    }
}
