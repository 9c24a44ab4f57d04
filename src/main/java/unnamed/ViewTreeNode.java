package unnamed;

/**
 * Told the cursor of the first answer of a comment thread's presence poll.
 */
public interface ViewTreeNode {
    void onCursor(String cursor);
}
