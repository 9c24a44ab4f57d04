package unnamed;

import java.util.Calendar;

/** The times the local tracking tables store: now, and today's date, in seconds. */
public abstract class ThemeUtils {

    public static long currentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The start of today (local midnight): rows stamped with it count once per day. */
    public static long currentTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }
}
