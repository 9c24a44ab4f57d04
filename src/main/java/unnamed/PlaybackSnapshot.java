/*
 * Mutable snapshot of playback values, filled field by field from a LoadOptions or left at default
 * values.
 */
package unnamed;

import java.io.Serializable;

public final class PlaybackSnapshot {
    public int periodIndex;
    public int windowIndex;
    public int playbackState;
    public int repeatMode;
    public int shuffleIndex;
    public boolean playWhenReady;
    public long bufferedMs;
    public long contentPositionMs;
    public long durationMs;
    public Object[] items;
    public long positionMs;
    public Serializable primaryLabel;
    public Serializable secondaryLabel;

    public Object tag;

    /**
     * Field names do not line up with the source: windowIndex takes columns, positionMs takes
     * timeoutMillis and playbackState takes priority. items shares the same array reference as
     * options.
     */
    public PlaybackSnapshot(LoadOptions options) {
        this.windowIndex = options.columns;
        this.periodIndex = options.rows;
        this.positionMs = options.timeoutMillis;
        this.durationMs = options.delayMillis;
        this.bufferedMs = options.periodMillis;
        this.contentPositionMs = options.durationMillis;
        this.tag = options.policy;
        this.repeatMode = options.retryCount;
        this.items = options.items;
        this.shuffleIndex = options.limit;
        this.primaryLabel = options.primaryLabel;
        this.secondaryLabel = options.secondaryLabel;
        this.playWhenReady = options.enabled;
        this.playbackState = options.priority;
    }

    /**
     * Leaves every field at 0, false or null for callers to set.
     */
    public PlaybackSnapshot() {}
}
