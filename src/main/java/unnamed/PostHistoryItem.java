package unnamed;

/** One version of an edited post: its text (HTML) and when it was written (unix seconds as text). */
public final class PostHistoryItem {
    public String text = "";
    public String timestamp = "";
}
