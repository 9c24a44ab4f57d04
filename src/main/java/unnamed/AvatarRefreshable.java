package unnamed;

/**
 * An open sheet or composer that shows the signed-in user's avatar and name. AccountCleaner keeps
 * the open ones so that they are re-bound after a sign-in or sign-out.
 */
public interface AvatarRefreshable {
    void refresh();
}
