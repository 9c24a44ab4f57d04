package unnamed;

/**
 * Told by CommentsAdLoader when a row of the comments list comes into view; the flag says whether
 * the list changed because of a newly placed ad.
 */
public interface CommentsListener {
    void notifyChanged(boolean adPlaced);
}
