package unnamed;

/**
 * Checks a playback capability (API 32+): when enabled and available it posts message 10 to the
 * playback handler (TaskRunnable4 kind 10).
 */
public final class CapabilityChecker {
    public final Parameters parameters = new Parameters();
    public FeatureState state;
    public PlaybackHandler listener;

    public static final class Parameters {
        public boolean enabled;
    }
}
