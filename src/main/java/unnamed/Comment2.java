package unnamed;

/**
 * A comment of a reel (CommentsSheet.parseComment): its author, text, time, votes and what the
 * user may do with it. depth is 0 for a comment and 1 for a reply, whose parentId is the comment
 * it answers.
 */
public final class Comment2 {
    public int id;
    public int depth;
    public int parentId;
    public String userKey;
    public String userName;
    public String avatar;
    public String text;
    public long time;
    public String timeText;
    public int likeCount;
    public int dislikeCount;
    public boolean liked;
    public boolean disliked;
    public boolean canDelete;
    public boolean reported;
}
