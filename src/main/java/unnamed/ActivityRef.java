package unnamed;

/**
 * The screen that owns an article's social card (a NewsVideoActivity).
 */
public final class ActivityRef {
    public final Object host;

    public ActivityRef(Object host) {
        this.host = host;
    }
}
