package unnamed;

/**
 * A photo of the device gallery shown in the new post's photo strip: its file path and the
 * address its thumbnail loads from.
 */
public final class PhotoItem {
    public String path;
    public String url;
}
