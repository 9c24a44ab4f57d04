package unnamed;

/**
 * Controls the ad overlay of a player view (DispatchRunnable4 kind 10 forwards window visibility).
 */
public final class OverlayController {
    public OverlayView overlayView;
}
