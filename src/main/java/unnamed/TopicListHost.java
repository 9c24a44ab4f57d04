package unnamed;

/**
 * The screen behind MixedListAdapter's topic mode: it receives the tap on the placeholder row at
 * position 0.
 */
public interface TopicListHost {
    void onPlaceholderClick();
}
