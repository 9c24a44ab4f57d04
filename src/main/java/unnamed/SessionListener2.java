/*
 * Callbacks for the start and the end of a session.
 */
package unnamed;

public interface SessionListener2 {

    void onSessionEnd();

    void onSessionStart();
}
