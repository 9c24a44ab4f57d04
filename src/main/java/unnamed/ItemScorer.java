package unnamed;

/** Assigns a score to an item. */
public interface ItemScorer {
  /**
   * Returns the score for the given {@code item}.
   */
  int score(Object item);
}
