package unnamed;

import com.example.hmo.bns.models.User;

/**
 * One message of a live room's chat (LiveRoomActivity): its id (-1 for a send that failed, with
 * the error in message), the text, the status the server gave it, when it was written (epoch
 * seconds) and its author.
 */
public final class ChatMessage2 {
    public int id;
    public String text;
    public String message;
    public String status;
    public long timestamp;
    public User author;
}
