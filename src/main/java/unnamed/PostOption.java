package unnamed;

/**
 * One row of a post's menu. action: 0 close, 1 delete, 2 block the author, 3 hide posts (setting
 * 999), 4 and 12 report with a reason, 5 edit, 6 edit history, 7 notifications of this post on or
 * off, 11 subscribe or unsubscribe.
 */
public final class PostOption {
    public final int action;
    public final int iconRes;
    public final String title;
    public final String subtitle;

    public PostOption(int action, int iconRes, String title, String subtitle) {
        this.action = action;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }
}
