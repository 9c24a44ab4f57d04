/*
 * Lazily created singleton that supplies two key strings, a default and an alternate, by
 * overriding the two string getters of AndroidLogHelper.
 */
package unnamed;

public final class AppStartTtidExperiment extends AndroidLogHelper {
    public static AppStartTtidExperiment instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AppStartTtidExperiment getInstance() {
        if (instance == null) {
            instance = new AppStartTtidExperiment();
        }
        return instance;
    }

    @Override
    public final String getDefaultString() {
        return "com.google.firebase.perf.ExperimentTTID";
    }

    @Override
    public final String getAltString() {
        return "experiment_app_start_ttid";
    }
}
