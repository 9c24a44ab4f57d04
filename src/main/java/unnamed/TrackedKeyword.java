package unnamed;

/**
 * A keyword the backend tracked for the signed-in user (downloadKeywordsUser.php): the news it came
 * from, its topic and source, its score, edition and country, when and with which action type it
 * was tracked. Stored in the TrackuserNews table.
 */
public final class TrackedKeyword {
    public String keyword = "";
    public int newsId;
    public int topicId;
    public int sourceId;
    public int trackScore;
    public int country;
    public int langue;
    public int timeCreated;
    public int type;
}
