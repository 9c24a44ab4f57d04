package unnamed;

/**
 * The payload of a playlist entry: its track id.
 */
public final class TrackPayload {
    public final int id;

    public TrackPayload(int id) {
        this.id = id;
    }
}
