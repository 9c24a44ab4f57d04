package unnamed;

/**
 * A status that background tasks move forward; update(3) marks it done.
 */
public final class StatusHolder {
    public volatile int status;

    public final void update(int status) {
        this.status = status;
    }
}
