package unnamed;

/**
 * The two-sided poll ("duel") of an article: its two sides, their vote counts and the user's own
 * vote (0 none, 1 side A, 2 side B).
 */
public final class DuelInfo {
    public DebateSide sideA;
    public DebateSide sideB;
    public int votesA;
    public int votesB;
    public int userVote;
}
