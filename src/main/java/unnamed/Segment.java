package unnamed;

import java.util.List;

/**
 * A span of the timeline with the items active in it: start, duration and the items.
 */
public final class Segment {
    public final long start;
    public final long duration;
    public final List items;

    public Segment(long start, long duration, List items) {
        this.start = start;
        this.duration = duration;
        this.items = items;
    }
}
