package unnamed;

/**
 * An event of a match (goal, card...) in the match's event list: the minute, the player's name,
 * the team's logo and whether the home team made it.
 */
public final class MatchEvent {
    public boolean home;
    public String minute;
    public String name;
    public String logoUrl;
}
