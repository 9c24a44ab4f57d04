package unnamed;

/**
 * Told by SwipeRevealCallback which chat row was swiped far enough to reply to it.
 */
public interface SwipeListener {
    void onMessageSelected(int position);
}
