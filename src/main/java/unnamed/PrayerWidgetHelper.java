/*
 * Builds and shows a prayer time panel. buildInfo finds the next prayer, the time left, a
 * Gregorian and hijri date line and an accessibility summary, and returns them in a PlayerConfig
 * that bindView copies into a view. attachView shows the cached info when its locale matches,
 * queues a ViewTaskRunnable on the single background thread when the cache is missing, from
 * another minute or for another locale, and replaces a 30 second refresh runnable kept in the
 * view's tag. The cache, executor, main thread handler and last seen calculation method are static
 * and shared by all callers.
 */
package unnamed;

import android.widget.TextView;
import android.content.Context;
import android.icu.util.IslamicCalendar;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.hmo.bns.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Abstract with only static members, so it is used without instances.
 */
public abstract class PrayerWidgetHelper {
    /**
     * Volatile so that a value written on another thread is seen when attachView reads it.
     */
    public static volatile PlayerConfig cachedInfo;
    public static final ExecutorService executor;
    public static final Handler mainHandler;
    /**
     * Calculation method seen on the previous build; it starts at the smallest int, so an ordinary
     * method value differs on the first build and triggers a reschedule.
     */
    public static int lastKey;

    /**
     * Builds the prayer time display info (next prayer label, remaining text,
     * date line with the hijri date, summary).
     */
    public static PlayerConfig buildInfo(Context ctx) {
        long now = System.currentTimeMillis();
        PrayerSettings s = HttpConnector.getPrayerTimes(ctx);
        int method = s.method;
        // Alarms are rescheduled only when the calculation method differs from the one seen last
        // time.
        if (method != lastKey) {
            lastKey = method;
            PrayerAlarmScheduler.reschedule(ctx.getApplicationContext());
        }
        Calendar cal = Calendar.getInstance(HttpConnector.getPrayerTimeZone(ctx));
        cal.setTimeInMillis(now);

        // first prayer after now, searching today and tomorrow
        PrayerTime next = null;
        // The labeled break leaves both loops at the first prayer time after now; otherwise the
        // calendar moves one day ahead (field 5 is Calendar.DATE) and the next day's times are
        // computed.
        search:
        for (int day = 0; day < 2; day++) {
            long[] offsets = HttpConnector.computePrayerTimes(ctx, s, cal);
            int[] order = HttpConnector.DEFAULT_MINUTE_OFFSETS;
            // Only the first five entries of the order array are visited, each naming a slot in
            // the computed times array.
            for (int i = 0; i < 5; i++) {
                int pid = order[i];
                long t = offsets[pid];
                if (t > now) {
                    next = new PrayerTime();
                    next.index = pid;
                    next.timeMillis = t;
                    break search;
                }
            }
            cal.add(5, 1);
        }
        if (next == null) {
            // nothing found within two days: fall back to one hour from now
            next = new PrayerTime();
            next.index = 0;
            next.timeMillis = now + 3_600_000L;
        }

        PlayerConfig info = new PlayerConfig();
        // Minute stamp of this build; attachView compares it with the current minute to decide
        // whether a rebuild is needed.
        info.minute = now / 60000L;

        String lang = localeTag(ctx);
        info.localeTag = lang;

        // timeLabel = name + "  " + formatted time
        String nameKey = HttpConnector.getDayLabel(next.index, next.timeMillis, ctx);
        info.timeLabel = nameKey + "  " + HttpConnector.formatTime(ctx, next.timeMillis);

        // remainingText: minutes remaining until next prayer, rounded up
        long diffMin = (next.timeMillis - now + 59_999L) / 60_000L;
        String remaining;
        // Example: 61.5 minutes left rounds up to 62, giving 1 hour and 2 minutes; exactly 120
        // minutes gives the hours-only text, and 45 minutes gives the minutes-only text.
        if (diffMin <= 0L) {
            remaining = ctx.getString(R.string.prayer_now);
        } else {
            long hours = diffMin / 60L;
            long minutes = diffMin % 60L;
            if (hours == 0L) {
                remaining = String.format(Locale.US, ctx.getString(R.string.prayer_in_minutes), Integer.valueOf((int) minutes));
            } else if (minutes == 0L) {
                remaining = String.format(Locale.US, ctx.getString(R.string.prayer_in_hours), Integer.valueOf((int) hours));
            } else {
                remaining = String.format(Locale.US, ctx.getString(R.string.prayer_in_hours_minutes), Integer.valueOf((int) hours), Integer.valueOf((int) minutes));
            }
        }
        info.remainingText = remaining;

        // date line
        Calendar today = Calendar.getInstance(HttpConnector.getPrayerTimeZone(ctx));
        StringBuilder dateSb = new StringBuilder();
        String[] days = ctx.getResources().getStringArray(R.array.prayer_week_days);
        String[] months = ctx.getResources().getStringArray(R.array.prayer_month_names);
        // Weekday and month names are indexed by calendar fields, Sunday (1) mapping to index 0
        // and January to 0, so the arrays need at least 7 and 12 entries.
        String weekdayDate = days[today.get(Calendar.DAY_OF_WEEK) - 1] + " "
                + today.get(Calendar.DAY_OF_MONTH) + " " + months[today.get(Calendar.MONTH)];
        dateSb.append(weekdayDate).append(" · ");
        // User offset in days shifts only the copy used for the hijri date, not the Gregorian part
        // of the line.
        int adj = ctx.getSharedPreferences("bn_prayer", 0).getInt("hijri_adj", 0);
        Calendar hijriSource = (Calendar) today.clone();
        hijriSource.add(Calendar.DAY_OF_MONTH, adj);
        long jdn = HttpConnector.toEpochDay(hijriSource);
        // table of hijri month starts: "year-month=yyyy-mm-dd,..."
        int[] hijri = null;  // [day, month, year]
        try {
            // Each entry maps a hijri year-month to the Gregorian day that month starts, built at
            // noon in the device's default time zone; the latest start on or before the shifted
            // day wins. Example: a start on day N with today at N+9 gives hijri day 10. Starts 30
            // or more days back are not used, and entries that do not split into exactly two parts
            // at "=" are skipped.
            String starts = AppConfig.get(ctx, "prayer_hijri_starts");
            if (!starts.isEmpty()) {
                String[] pairs = starts.split(",");
                long bestJdn = Long.MIN_VALUE;
                int bestYear = 0, bestMonth = 0;
                for (String pair : pairs) {
                    String[] kv = pair.trim().split("=");
                    if (kv.length == 2) {
                        String[] hp = kv[0].trim().split("-");
                        String[] gp = kv[1].trim().split("-");
                        Calendar g = Calendar.getInstance();
                        g.clear();
                        g.set(Integer.parseInt(gp[0]), Integer.parseInt(gp[1]) - 1,
                                Integer.parseInt(gp[2]), 12, 0);
                        long gjdn = HttpConnector.toEpochDay(g);
                        if (gjdn <= jdn && gjdn > bestJdn) {
                            bestYear = Integer.parseInt(hp[0]);
                            bestMonth = Integer.parseInt(hp[1]);
                            bestJdn = gjdn;
                        }
                    }
                }
                if (bestJdn != Long.MIN_VALUE && jdn - bestJdn < 30L) {
                    int d = (int) (jdn - bestJdn) + 1;
                    hijri = new int[]{d, bestMonth, bestYear};
                }
            }
        } catch (Exception e) {
        }
        if (hijri == null) {
            // fallback to Islamic calendar computation
            int hijriAdj = 0;
            try {
                String adjStr = AppConfig.get(ctx, "prayer_hijri_adj");
                if (!adjStr.isEmpty()) {
                    // Config adjustment is clamped to two days either way and added on top of the
                    // user offset; an unparsable value counts as zero.
                    hijriAdj = Math.max(-2, Math.min(2, Integer.parseInt(adjStr.trim())));
                }
            } catch (Exception e) {
            }
            hijriSource.add(Calendar.DAY_OF_MONTH, hijriAdj);
            hijri = new int[3];
            // Umm al-Qura rules convert the shifted date taken at noon; IslamicCalendar months
            // start at 0, hence the plus one.
            IslamicCalendar hc = new IslamicCalendar();
            hc.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
            Calendar noonCal = (Calendar) hijriSource.clone();  // noon
            noonCal.set(Calendar.HOUR_OF_DAY, 12);
            hc.setTimeInMillis(noonCal.getTimeInMillis());
            hijri[0] = hc.get(Calendar.DAY_OF_MONTH);
            hijri[1] = hc.get(Calendar.MONTH) + 1;
            hijri[2] = hc.get(Calendar.YEAR);
        }
        String[] hijriMonthNames = ctx.getResources().getStringArray(R.array.hijri_month_names);
        // The month is clamped to 1 to 12 before indexing, so an out-of-range table value cannot
        // index past the names array.
        int hijriMonth = Math.max(0, Math.min(11, hijri[1] - 1));
        String hijriDate = hijri[0] + " " + hijriMonthNames[hijriMonth] + " " + hijri[2];
        dateSb.append(hijriDate);
        info.hijriDate = dateSb.toString();

        // build summary string
        StringBuilder sum = new StringBuilder();
        sum.append(ctx.getString(R.string.prayer_next_label));
        sum.append(", ");
        // appendAll receives the time label, a comma, the remaining text and a full stop, then the
        // date line follows, plus the extra text when enabled and non-empty.
        UrlBuilder.appendAll(sum, (String) info.timeLabel, ", ", remaining, ". ");
        sum.append((String) info.hijriDate);
        if (s.showExtra && !s.extraText.isEmpty()) {
            sum.append(". ").append(s.extraText);
        }
        info.summary = sum.toString();

        return info;
    }

    // Current primary locale as text, or empty on failure
    public static String localeTag(Context ctx) {
        try {
            // Only the first configured locale is used; its text form is what attachView compares
            // with the cached tag to detect a language change.
            return String.valueOf(ctx.getResources().getConfiguration().getLocales().get(0));
        } catch (Exception e) {
            return "";
        }
    }

    public static void bindView(View view, PlayerConfig info) {
        try {
            setText(view.findViewById(R.id.prayer_time), (String) info.timeLabel);
            setText(view.findViewById(R.id.prayer_remaining), (String) info.remainingText);
            // Texts and the content description are written only when they differ, so a refresh
            // with unchanged info leaves the views untouched.
            if (!((String) info.summary).equals(view.getContentDescription())) {
                view.setContentDescription((String) info.summary);
            }
            // Any visibility other than VISIBLE (0) is reset to visible once the info is bound.
            if (view.getVisibility() != 0) {
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    // Sets the text of a TextView only when it changes.
    private static void setText(View view, String text) {
        // A missing view id yields null, which fails the instanceof test and is skipped.
        if (view instanceof TextView && !text.contentEquals(((TextView) view).getText())) {
            ((TextView) view).setText(text);
        }
    }

    public static void attachView(Context ctx, View view) {
        view.setOnClickListener(new NoOpClickListener(7));
        PlayerConfig info = cachedInfo;
        // Cached info is shown at once only when it was built for the current locale, so text in a
        // previous language never appears.
        if (info != null && localeTag(ctx).equals((String) info.localeTag)) {
            bindView(view, info);
        }
        // A rebuild is queued when there is no cache, the minute has changed or the locale
        // differs; a cache from this minute and locale needs none.
        if (info == null || info.minute != System.currentTimeMillis() / 60000L
                || !localeTag(ctx).equals((String) info.localeTag)) {
            executor.execute(new ViewTaskRunnable(ctx, view, 0));
        }
        // Any tick posted by an earlier attach is cancelled before the new one is stored in the
        // tag, so repeated attaches leave one pending refresh per view.
        Object oldTick = view.getTag(R.id.prayer);
        if (oldTick instanceof Runnable) {
            view.removeCallbacks((Runnable) oldTick);
        }
        RefreshRunnable tick = new RefreshRunnable(8, view, ctx);
        view.setTag(R.id.prayer, tick);
        view.postDelayed(tick, 30_000L);
    }

    static {
        // A single worker thread runs queued tasks one at a time in submission order.
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(6));
        mainHandler = new Handler(Looper.getMainLooper());
        lastKey = Integer.MIN_VALUE;    // 0x80000000
    }
}
