package unnamed;

/**
 * Whether a device capability is available.
 */
public final class FeatureState {
    public boolean available;
}
