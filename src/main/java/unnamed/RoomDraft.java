package unnamed;

/** A room as the create and update forms send it. */
public final class RoomDraft {
    /** The room being updated (0 for a new room). */
    public int groupId;
    public String name = "";
    public String description = "";
    public int topicId = -1;
    /** Private (1) or public (0) room, as the server's status_group. */
    public int mode = 1;
    /** The picture, base64 encoded ("" for none). */
    public String picturePath = "";
}
