package unnamed;

/**
 * An update posted in a live room's feed (MixedListAdapter mode 0): its text, the source it
 * quotes, when it was posted, and the article it links to (newsId, 0 for none).
 */
public final class LiveUpdate {
    public int newsId;
    public String source = "";
    public String text = "";
    public long timestamp;
}
