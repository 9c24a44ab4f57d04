package unnamed;

/**
 * One side of an article's duel poll: its id and the two label lines shown on the poll card.
 */
public final class DebateSide {
    public int id;
    public String title = "";
    public String subtitle = "";
}
