package unnamed;

/** The town step waiting to be offered once the dashboard has a town request to answer. */
public final class TownStepPrompt {
    public static Runnable pendingAction;

    private TownStepPrompt() {
    }
}
