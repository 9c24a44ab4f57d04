package unnamed;

/**
 * One entry of the in-app inbox, stored from a push: its kind ("breaking", "local", "social",
 * "story", "weather", "message"...), texts, picture, source, the news, city or comment it opens,
 * and when it arrived. Several fields are the same value under the names the screens read.
 */
public final class NotificationItem {
    public String type = "";
    public String title = "";
    public String description = "";
    public String body = "";
    public String message = "";
    public String imageUrl = "";
    public String sourceName = "";
    public String source = "";
    public String cityName = "";
    public int newsId;
    public int id;
    public int cityId;
    public int commentId;
    /** Arrival time in ms. */
    public long timestamp;
    public long timestampMillis;
    public long createdAt;

    public String getSource() {
        return source;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
