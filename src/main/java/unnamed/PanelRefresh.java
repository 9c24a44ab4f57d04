package unnamed;

/**
 * Hands the panel data fetched for a news item (ContextTask 6, through ResultCallback 5) to the
 * article's panel.
 */
public final class PanelRefresh {
    public final NewsPanel panel;
    public final int kind;

    public PanelRefresh(NewsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    public final void onResult(Object data) {
        this.panel.bind(data);
    }
}
