package unnamed;

public final class PlaybackSettings {
    public final int count;
    public final boolean enabled;
    public final String key;
    public final int limit;
    public final String title;
    public final String token;
    public final boolean flag;
    public final boolean active;
    public final int mode;
    public final String url;
    public final boolean visible;
    public final long[] sizes;

    public PlaybackSettings(String key, String title, String url, int mode, int limit, boolean enabled, long[] sizes, boolean flag, int count, boolean active, boolean visible, String token) {
        this.key = key;
        this.title = title;
        this.url = url;
        this.mode = mode;
        this.limit = mode < 3 ? 0 : limit;
        this.enabled = mode >= 3 && enabled;
        this.sizes = sizes;
        this.flag = flag;
        this.count = count;
        this.active = active;
        this.visible = visible;
        this.token = token;
    }
}
