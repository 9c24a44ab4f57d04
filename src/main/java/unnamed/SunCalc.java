/*
 * Computes, for one date and observer position, the solar noon, sunrise and sunset in hours of the
 * day. The constructor builds the sun's equatorial position for the Julian days before, of and
 * after the date. It then finds the transit as a fraction of a day and refines it with
 * interpolated right ascension. Sunrise and sunset both come from timeAtAngle at a fixed altitude.
 * The three positions and the transit are kept, so timeAtAngle can be called again later for other
 * altitudes.
 */
package unnamed;

/**
 * The sun's course over one day at one place (Meeus, Astronomical Algorithms): noon, sunrise and
 * sunset as hours of the day in UTC, and the hour at which the sun stands at a given altitude.
 */
public final class SunCalc {

    /** The sun's equatorial position: declination (latitude), right ascension, sidereal time. */
    public static final class SunPosition {
        public final double latitude;
        public final double rightAscension;
        public final double siderealTime;

        SunPosition(double julianDay) {
            // t counts Julian centuries from Julian day 2451545.0; one day later, for example, t
            // is 1/36525.
            double t = (julianDay - 2451545.0) / 36525.0;
            double meanLongitude = unwind(280.4664567 + 36000.76983 * t + 0.0003032 * t * t);
            double lunarLongitude = unwind(218.3165 + 481267.8813 * t);
            double node = unwind(125.04452 - 1934.136261 * t + 0.0020708 * t * t + t * t * t / 450000.0);
            // Only sines of the anomaly are taken, so it is turned into radians once here.
            double anomaly = Math.toRadians(unwind(357.52911 + 35999.05029 * t - 0.0001537 * t * t));
            double center = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(anomaly)
                    + (0.019993 - 0.000101 * t) * Math.sin(2 * anomaly) + 0.000289 * Math.sin(3 * anomaly);
            double omega = 125.04 - 1934.136 * t;
            // The apparent longitude is the mean longitude plus the equation of center, with a
            // small correction driven by omega.
            double apparentLongitude = Math.toRadians(unwind(meanLongitude + center - 0.00569 - 0.00478 * Math.sin(Math.toRadians(omega))));
            // Unlike the other series, the linear term uses whole days since the epoch rather than
            // centuries.
            double meanSidereal = unwind(280.46061837 + 360.98564736629 * (julianDay - 2451545.0)
                    + 0.000387933 * t * t - t * t * t / 38710000.0);
            // The nutation coefficients are in arcseconds; dividing each by 3600 turns them into
            // degrees.
            double nutationLongitude = -17.2 / 3600 * Math.sin(Math.toRadians(node))
                    - 1.32 / 3600 * Math.sin(2 * Math.toRadians(meanLongitude))
                    - 0.23 / 3600 * Math.sin(2 * Math.toRadians(lunarLongitude))
                    + 0.21 / 3600 * Math.sin(2 * Math.toRadians(node));
            double nutationObliquity = 9.2 / 3600 * Math.cos(Math.toRadians(node))
                    + 0.57 / 3600 * Math.cos(2 * Math.toRadians(meanLongitude))
                    + 0.10 / 3600 * Math.cos(2 * Math.toRadians(lunarLongitude))
                    - 0.09 / 3600 * Math.cos(2 * Math.toRadians(node));
            double meanObliquity = 23.439291 - 0.013004167 * t - 0.0000001639 * t * t + 0.0000005036 * t * t * t;
            double obliquity = Math.toRadians(meanObliquity + 0.00256 * Math.cos(Math.toRadians(omega)));
            latitude = Math.toDegrees(Math.asin(Math.sin(obliquity) * Math.sin(apparentLongitude)));
            // atan2 keeps right ascension in the correct quadrant before it is unwound to [0,
            // 360).
            rightAscension = unwind(Math.toDegrees(Math.atan2(Math.cos(obliquity) * Math.sin(apparentLongitude), Math.cos(apparentLongitude))));
            // siderealTime is not unwound and may exceed 360; every later use passes it through
            // unwind.
            siderealTime = meanSidereal + nutationLongitude * Math.cos(Math.toRadians(meanObliquity + nutationObliquity));
        }
    }

    public final double noon;
    public final double sunrise;
    public final double sunset;
    /** The observer. */
    public final GeoPoint2 noonSun;
    /** The sun on the day itself. */
    public final SunPosition sunsetSun;
    private final SunPosition before;
    private final SunPosition after;
    /**
     * The transit is a fraction of a day in [0, 1), shared by the noon calculation and
     * timeAtAngle.
     */
    private final double transit;

    public SunCalc(AudioHeader date, GeoPoint2 coordinates) {
        double julianDay = julianDay(date.first, date.second, date.third);
        noonSun = coordinates;
        before = new SunPosition(julianDay - 1);
        sunsetSun = new SunPosition(julianDay);
        after = new SunPosition(julianDay + 1);
        // normalize keeps the fraction in [0, 1); for example, -0.25 becomes 0.75.
        transit = normalize((sunsetSun.rightAscension - coordinates.longitude - sunsetSun.siderealTime) / 360.0, 1.0);
        double theta = unwind(sunsetSun.siderealTime + 360.985647 * transit);
        double ascension = unwind(interpolateAngles(sunsetSun.rightAscension, before.rightAscension, after.rightAscension, transit));
        double hourAngle = closestAngle(theta + coordinates.longitude - ascension);
        // The hour angle, taken as a day fraction, corrects the transit, and the result is scaled
        // to hours. For example, a transit of 0.5 with an hour angle of 3.6 gives (0.5 - 0.01) *
        // 24 = 11.76.
        noon = (transit - hourAngle / 360.0) * 24.0;
        // Both sunrise and sunset use an altitude of -50/60 degrees, about -0.833.
        sunrise = timeAtAngle(-50.0 / 60.0, false);
        sunset = timeAtAngle(-50.0 / 60.0, true);
    }

    // Hours (UTC) at which the sun is at the altitude angle, before or after noon; NaN if never.
    public double timeAtAngle(double angle, boolean afterTransit) {
        double lat = Math.toRadians(noonSun.latitude);
        double dec = Math.toRadians(sunsetSun.latitude);
        // h0 is the hour angle at which the sun reaches the target altitude. If the acos argument
        // falls outside [-1, 1], h0 is NaN, and the NaN carries through to the returned time.
        double h0 = Math.toDegrees(Math.acos((Math.sin(Math.toRadians(angle)) - Math.sin(lat) * Math.sin(dec)) / (Math.cos(lat) * Math.cos(dec))));
        double m = afterTransit ? transit + h0 / 360.0 : transit - h0 / 360.0;
        double theta = unwind(sunsetSun.siderealTime + 360.985647 * m);
        double ascension = unwind(interpolateAngles(sunsetSun.rightAscension, before.rightAscension, after.rightAscension, m));
        double declination = interpolate(sunsetSun.latitude, before.latitude, after.latitude, m);
        double hourAngle = theta + noonSun.longitude - ascension;
        double altitude = Math.toDegrees(Math.asin(Math.sin(lat) * Math.sin(Math.toRadians(declination))
                + Math.cos(lat) * Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(hourAngle))));
        // One correction step: the altitude error divided by the altitude's rate of change shifts
        // the day fraction m.
        double delta = (altitude - angle) / (360.0 * Math.cos(Math.toRadians(declination)) * Math.cos(lat) * Math.sin(Math.toRadians(hourAngle)));
        // The result is not normalized, so it can fall below 0 or above 24 hours.
        return (m + delta) * 24.0;
    }

    static double julianDay(int year, int month, int day) {
        // January and February count as months 13 and 14 of the previous year. For 2000-01-01:
        // y=1999, m=13, a=19, b=-13, giving 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5.
        int y = month > 2 ? year : year - 1;
        int m = month > 2 ? month : month + 12;
        int a = y / 100;
        int b = 2 - a + a / 4;
        return (int) (365.25 * (y + 4716)) + (int) (30.6001 * (m + 1)) + day + b - 1524.5;
    }

    static double normalize(double value, double max) {
        // Because floor rounds down, negatives land in [0, max) too; for example, -30 with max 360
        // gives 330.
        return value - max * Math.floor(value / max);
    }

    static double unwind(double angle) {
        return normalize(angle, 360.0);
    }

    static double closestAngle(double angle) {
        // Angles within [-180, 180] pass through unchanged; others shift by whole turns, so 350
        // gives -10.
        return angle >= -180 && angle <= 180 ? angle : angle - 360 * Math.round(angle / 360);
    }

    static double interpolate(double value, double previous, double next, double factor) {
        double a = value - previous;
        double b = next - value;
        // Fits a curve through three equally spaced values, with factor as the offset from the
        // middle one; factor 0 returns value itself.
        return value + factor / 2 * (a + b + factor * (b - a));
    }

    static double interpolateAngles(double value, double previous, double next, double factor) {
        // The differences are unwound first, so a wrap past 360 between days adds no whole turn.
        // For example, previous 359 and value 1 give a = 2 rather than -358.
        double a = unwind(value - previous);
        double b = unwind(next - value);
        return value + factor / 2 * (a + b + factor * (b - a));
    }
}
