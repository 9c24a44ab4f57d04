package unnamed;

/**
 * The source chosen in the following tab's reel rail (empty when none) and the page reached in
 * it; cleared on every tab switch.
 */
public final class ReelRailUnused {
    public static String sourceId = "";
    public static String sourceName = "";
    public static int page = 0;

    private ReelRailUnused() {
    }
}
