package unnamed;

/**
 * The search line state shown now, if any (null when none is shown).
 */
public final class SearchStateStore {
    public static SearchState current;
}
