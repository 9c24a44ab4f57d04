package unnamed;

/** A room as the create and update forms send it. */
public final class RoomDraft {
    /** The room being updated (0 for a new room). */
    public int groupId;
    public String name = "";
    public String description = "";
    public int topicId = -1;
    /** Public (1) or private room. */
    public int mode = 1;
    public int categoryId;
    public int languageId;
    /** The picture, base64 encoded ("" for none). */
    public String picturePath = "";
}
