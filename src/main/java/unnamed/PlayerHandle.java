package unnamed;

/**
 * The player of a playback session, whose state handler queues updates.
 */
public final class PlayerHandle {
    public final Player player;

    public PlayerHandle(Player player) {
        this.player = player;
    }

    public static final class Player {
        public final SessionInfo stateHandler;

        public Player(SessionInfo stateHandler) {
            this.stateHandler = stateHandler;
        }
    }
}
