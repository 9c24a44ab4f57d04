/*
 * Describes one download request with a title, URL, timestamp, pinned flag, offset and length.
 * Only done can change after construction.
 */
package unnamed;

public final class PendingDownload {

    public final String title;
    public final String url;

    public final long timestamp;

    /**
     * Volatile, so a write on one thread is visible to readers on other threads; it starts false.
     */
    public volatile boolean done;

    public final boolean pinned;

    public final long offset;
    public final long length;

    public PendingDownload(
            String title,
            String url,
            long timestamp,
            boolean pinned,
            long offset,
            long length
    ) {
        this.title = title;
        this.url = url;
        this.timestamp = timestamp;
        this.done = false;
        this.pinned = pinned;
        this.offset = offset;
        this.length = length;
    }
}
