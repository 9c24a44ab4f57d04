package unnamed;

/**
 * A row of a bottom-sheet menu (MultiTypeAdapter mode 15): title, the action number the sheet's
 * listener switches on, an icon and a subtitle (empty hides the subtitle line).
 */
public final class ShareHeader {
    public final String title;
    public final int type;
    public final int iconRes;
    public final String subtitle;

    public ShareHeader(String title, int type, int iconRes, String subtitle) {
        this.title = title;
        this.type = type;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
    }
}
