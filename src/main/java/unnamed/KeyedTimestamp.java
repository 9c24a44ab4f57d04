/*
 * Immutable record tying a timestamp to an index within a media3 Timeline, which serves as its
 * key.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class KeyedTimestamp {
    public final int index;
    public final Timeline key;
    public final long timestamp;

    public KeyedTimestamp(Timeline timeline, int index, long timestamp) {
        this.key = timeline;
        this.index = index;
        this.timestamp = timestamp;
    }
}
