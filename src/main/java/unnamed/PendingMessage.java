package unnamed;

/**
 * One private message waiting in the messaging notification: who sent it, their photo, the text,
 * when it arrived and the notification id of its conversation. MyFirebaseMessagingService rebuilds
 * the notification's conversation from these.
 */
public final class PendingMessage {
    public String sender;
    public String photo;
    public String text;
    public long timestamp;
    public int notifId;
}
