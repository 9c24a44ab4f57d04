package unnamed;

/** A screen that ReelsCallback asks to refresh its content on the main thread. */
public interface RefreshableScreen {
    void refresh();
}
