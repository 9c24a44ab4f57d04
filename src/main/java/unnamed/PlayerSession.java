package unnamed;

/**
 * A playback session: its playlist entries and the analytics listener of the player.
 */
public final class PlayerSession {
    public final Entry[] entries;
    public final EventListener eventListener;

    public PlayerSession(Entry[] entries, EventListener eventListener) {
        this.entries = entries;
        this.eventListener = eventListener;
    }

    public static final class Entry {
        public final Object payload;

        public Entry(Object payload) {
            this.payload = payload;
        }
    }
}
