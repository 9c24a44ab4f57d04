package unnamed;

/**
 * A loaded ad not yet shown: when it was requested, its slot and source. shown is set once it is
 * on screen, so closing it then is not counted as a loss.
 */
public final class PendingLoad {
    public final long requestTime;
    public final String slot;
    public final String source;
    public boolean shown;

    public PendingLoad(long requestTime, String slot, String source) {
        this.requestTime = requestTime;
        this.slot = slot;
        this.source = source;
    }
}
