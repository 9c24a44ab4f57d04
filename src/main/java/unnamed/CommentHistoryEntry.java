package unnamed;

/** One version of an edited comment: its text (HTML) and when it was written (unix seconds as text). */
public final class CommentHistoryEntry {
    public String text = "";
    public String timestamp = "";
}
