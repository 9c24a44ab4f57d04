package unnamed;

/**
 * Viewport limits that video track selection works with: the viewport size and whether the
 * viewport may rotate.
 */
public final class TrackSizeParameters {
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean orientationMayChange = true;
}
