package unnamed;

/** A screen that ReelsCallback asks to update its content on the main thread. */
public interface PendingScreen {
    void update();
}
