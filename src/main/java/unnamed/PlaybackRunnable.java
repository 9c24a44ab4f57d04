/*
 * Runnable that forwards one playback step to the host's current session, with the step chosen by
 * the owner code. Code 0 pauses, 1 restarts progress updates, 2 stops and completes, 3 starts, and
 * any other code stops. Each case reads host.session when it runs and does nothing if it is null.
 */
package unnamed;

import android.os.Handler;

public final class PlaybackRunnable implements Runnable {
    public final int owner;
    public final PlaybackHost action;

    public PlaybackRunnable(PlaybackHost host, int owner) {
        this.owner = owner;
        this.action = host;
    }

    @Override
    public final void run() {
        switch (this.owner) {
            case 0: {
                PlaybackSession session = this.action.session;
                if (session != null) {
                    session.onPause();
                }
                break;
            }
            case 1: {
                PlaybackSession session = this.action.session;
                if (session != null) {
                    // Restart the progress updates
                    ProgressUpdater updater = session.progressUpdater;
                    updater.stopped = false;
                    Handler handler = MainThread.HANDLER;
                    // Removing any pending post of the updater before posting it again keeps a
                    // single update loop queued; the first tick comes 250 ms later.
                    handler.removeCallbacks(updater);
                    handler.postDelayed(updater, 250L);
                    handler.post(new SessionTask(session, 0));
                }
                break;
            }
            case 2: {
                PlaybackSession session = this.action.session;
                if (session != null) {
                    session.onStop();
                    // This reads host.session again instead of the local, so it relies on onStop
                    // leaving that field non-null.
                    this.action.session.onComplete();
                }
                break;
            }
            case 3: {
                PlaybackSession session = this.action.session;
                if (session != null) {
                    // onFirstStart runs once per host. The flag is set only after the call, so if
                    // the call throws, it is tried again on the next start.
                    if (!this.action.firstPlayDone) {
                        session.onFirstStart();
                        this.action.firstPlayDone = true;
                    }
                    this.action.session.onStart();
                }
                break;
            }
            default: {
                PlaybackSession session = this.action.session;
                if (session != null) {
                    session.onStop();
                }
                break;
            }
        }
    }
}
