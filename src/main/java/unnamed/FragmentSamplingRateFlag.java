/*
 * Supplies the base AndroidLogHelper with two keys for the fragment sampling rate setting: a fully
 * qualified name and a shorter alternative name.
 */
package unnamed;

public final class FragmentSamplingRateFlag extends AndroidLogHelper {
    /**
     * Static slot for a shared instance; nothing in this class assigns it.
     */
    public static FragmentSamplingRateFlag instance;

    @Override // unnamed.AndroidLogHelper
    public final String getDefaultString() {
        return "com.google.firebase.perf.FragmentSamplingRate";
    }

    @Override // unnamed.AndroidLogHelper
    public final String getAltString() {
        return "fragment_sampling_percentage";
    }
}
