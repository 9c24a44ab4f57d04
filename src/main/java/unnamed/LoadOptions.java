/*
 * An immutable snapshot that copies the fields of a PlaybackSnapshot into final fields, casting
 * the untyped ones (tag, items, extraA, extraB) to concrete types. It holds no logic beyond the
 * constructor, which fails at once on a bad tag.
 */
package unnamed;

public final class LoadOptions {
    public final int columns;
    public final int rows;
    public final long timeoutMillis;
    public final long delayMillis;
    public final long periodMillis;
    public final long durationMillis;
    public final RequestContext2 policy;
    public final int retryCount;
    public final MediaItem[] items;
    public final int limit;
    public final ImmutableLongArray primaryLabel;
    public final ImmutableLongArray secondaryLabel;
    public final boolean enabled;
    public final int priority;

    public LoadOptions(PlaybackSnapshot playerUpdate) {
        this.columns = playerUpdate.windowIndex;
        this.rows = playerUpdate.periodIndex;
        this.timeoutMillis = playerUpdate.positionMs;
        this.delayMillis = playerUpdate.durationMs;
        this.periodMillis = playerUpdate.bufferedMs;
        this.durationMillis = playerUpdate.contentPositionMs;
        // A tag that is not a RequestContext2 throws ClassCastException, and getClass() on a null
        // tag throws NullPointerException, so policy is never null.
        RequestContext2 requestContext2 = (RequestContext2) playerUpdate.tag;
        requestContext2.getClass();
        this.policy = requestContext2;
        this.retryCount = playerUpdate.repeatMode;
        // The array and the two label objects are cast and stored by reference; a wrong type
        // throws ClassCastException, while null passes through.
        this.items = (MediaItem[]) playerUpdate.items;
        this.limit = playerUpdate.shuffleIndex;
        this.primaryLabel = (ImmutableLongArray) playerUpdate.extraA;
        this.secondaryLabel = (ImmutableLongArray) playerUpdate.extraB;
        this.enabled = playerUpdate.playWhenReady;
        this.priority = playerUpdate.playbackState;
    }
}
