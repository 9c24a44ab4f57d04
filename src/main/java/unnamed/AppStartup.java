package unnamed;

/** How this process was started, for the startup measurements ("feed" when the feed opened). */
public final class AppStartup {
    public static volatile String tag = "feed";

    private AppStartup() {
    }
}
