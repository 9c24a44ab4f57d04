/*
 * Callback interface for lifecycle events such as start, pause, failure, retry and finish, plus
 * progress as an integer percentage.
 */
package unnamed;

public interface StateListener {

    void notifyStarted();

    void notifyCancelled();

    void notifyResumed();

    void notifyPaused();

    void notifyFailed();

    void notifyFinished();

    void notifyRetry();

    void notifyReset();

    void notifyUpdate();

    void notifyProgress(int percentage);

    void notifyClosed();

}
