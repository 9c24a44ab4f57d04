package unnamed;

/**
 * One row of a native ad's menu: action 0 closes the menu, 1 reports the ad, 2 offers the ad-free
 * plan, 3 hides the ad and reports it.
 */
public final class AdReasonAction {
    public final int action;
    public final int iconRes;
    public final String title;
    public final String subtitle;

    public AdReasonAction(int action, int iconRes, String title, String subtitle) {
        this.action = action;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }
}
