package unnamed;

/**
 * An action taken on a panel reported through DebateCallback: the panel and the action's name.
 */
public final class PanelAction {
    public final DebatePanel panel;
    public final String action;

    public PanelAction(DebatePanel panel, String action) {
        this.panel = panel;
        this.action = action;
    }
}
