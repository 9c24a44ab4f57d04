package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date steps of the prayer-time computation, in UTC.
 */
public final class DateUtils2 {

    // Adds amount units of the Calendar field (5 = day, 12 = minute, 13 = second).
    public static Date addUnits(Date date, int amount, int field) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    // The date rounded to the nearest whole minute.
    public static Date toDate(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        int seconds = calendar.get(Calendar.SECOND);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (seconds >= 30) {
            calendar.add(Calendar.MINUTE, 1);
        }
        return calendar.getTime();
    }
}
