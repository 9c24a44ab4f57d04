package unnamed;

/**
 * A statistic of a match (possession, shots...): its title and the home and away values, plain
 * numbers or percentages such as "55%".
 */
public final class MatchStats {
    public String title;
    public String homeValue;
    public String awayValue;
}
