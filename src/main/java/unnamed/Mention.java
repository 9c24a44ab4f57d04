package unnamed;

/**
 * A user (or source) mentioned in a comment: its shown name, profile link and id.
 */
public final class Mention {
    public String name;
    public String url;
    public String id;
}
