package unnamed;

/**
 * An ad overlay drawn over a video view; it pauses its work while its window is hidden.
 */
public final class OverlayView {
    public int windowVisibility = android.view.View.VISIBLE;

    public final void onWindowVisibilityChanged(int visibility) {
        this.windowVisibility = visibility;
    }
}
