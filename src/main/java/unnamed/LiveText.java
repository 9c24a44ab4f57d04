package unnamed;

/**
 * A line of a match's live commentary, as "minute'text" (for example "45'Goal").
 */
public final class LiveText {
    public String text;
}
