package unnamed;

/**
 * A view that hosts an ad overlay (DispatchRunnable4 kind 11 forwards window visibility to it).
 */
public final class OverlayHost {
    public OverlayView overlayView;
}
