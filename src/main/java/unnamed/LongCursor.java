package unnamed;

/**
 * A sequence of long values, accessed through current, last and next.
 */
public interface LongCursor {
    public static final DecorViewHelper EMPTY = new DecorViewHelper(13);

    long current();

    long last();

    boolean next();
}
