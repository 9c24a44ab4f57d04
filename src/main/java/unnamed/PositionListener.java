package unnamed;

/**
 * Told the position reached (DispatchRunnable4 kind 6).
 */
public interface PositionListener {
    void onPosition(int position);
}
