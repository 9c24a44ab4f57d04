package unnamed;

/**
 * A commenter's reputation on an article: score and badge label ("" for none).
 */
public final class ReputationEntry {
    public int score;
    public String badge = "";
}
