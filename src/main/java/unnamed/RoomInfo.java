package unnamed;

/**
 * The discussion room attached to an article's reactions (the "room" object of the article's
 * state): its cluster, title, how many people are in it now and how many articles it holds.
 */
public final class RoomInfo {
    public String cluster = "";
    public String title = "";
    public int liveCount;
    public int totalCount;
}
