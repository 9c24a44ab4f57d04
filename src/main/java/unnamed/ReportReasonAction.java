package unnamed;

/**
 * One reason of the news report menu: action 1 to 8 are preset reasons, 9 opens the free-text
 * report, 0 only closes the menu.
 */
public final class ReportReasonAction {
    public final int action;
    public final String label;

    public ReportReasonAction(int action, String label) {
        this.action = action;
        this.label = label;
    }
}
