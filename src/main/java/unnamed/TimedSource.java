/*
 * Source with a duration, a session and a settable callback; isReady defaults to false.
 */
package unnamed;

public interface TimedSource {
    default boolean isReady() {
        return false;
    }

    void setCallback(Session session);

    long getDuration();

    Session getSession();
}
