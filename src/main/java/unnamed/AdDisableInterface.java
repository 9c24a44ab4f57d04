package unnamed;

/**
 * What a locked settings list does on a tap: while notifications are off, notificationsSettings
 * locks the rows and a tap leads to turning notifications on instead.
 */
public interface AdDisableInterface {
    void onLockedClick();
}
