package unnamed;

/**
 * Work parked on a view (as a view tag) that can be let go when the view is reused.
 */
public interface Releasable {
    void release();
}
