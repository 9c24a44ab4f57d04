package unnamed;

/**
 * An AndroidLogHelper whose default string is the Firebase Performance trace sampling-rate name.
 */
public final class TraceSamplingRateFlag extends AndroidLogHelper {
    public static TraceSamplingRateFlag sharedInstance;

    @Override
    public final String getDefaultString() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }
}
