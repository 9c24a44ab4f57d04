package unnamed;

/**
 * One private message waiting in the messaging notification: who sent it, their photo, the text and
 * when it arrived. MyFirebaseMessagingService rebuilds the notification's conversation from these.
 */
public final class PendingMessage {
    public String sender;
    public String photo;
    public String text;
    public long timestamp;
}
