package unnamed;

/**
 * An in-app ad shown as a feed row (view type 88): its picture, title, subtitle and date, the link
 * a tap opens, and whether its view was already reported to the server.
 */
public final class AdModel {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String date;
    public String link;
    public boolean reported;
}
