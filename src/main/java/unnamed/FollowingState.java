package unnamed;

/** Set when the reader followed or unfollowed something; the following tab reloads on resume. */
public final class FollowingState {
    public static volatile boolean changed = false;

    private FollowingState() {
    }
}
