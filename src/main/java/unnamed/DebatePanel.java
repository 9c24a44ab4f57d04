package unnamed;

/**
 * A panel reported through DebateCallback: its name.
 */
public final class DebatePanel {
    public final String name;

    public DebatePanel(String name) {
        this.name = name;
    }
}
