/*
 * Timer task that ends one of two waits when its Timer fires. Kind 0 dismisses an AlertDialog and
 * reports through an optional DismissCallback. Kind 1 finishes a TimeoutWatcher session and posts
 * its timeout listener to MainThread.handler. Both cancel their Timer.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class DialogDismissTask extends TimerTask {

    public final int kind;
    public final Object source;
    public final  Timer timer;
    public final Object callback;

    /**
     * callback may be null; run checks for that before calling it.
     */
    public DialogDismissTask(DialogHelper dialogHelper, AlertDialog alertDialog, Timer timer, DismissCallback callback) {
        this.kind = 0;
        this.source = alertDialog;
        this.timer = timer;
        this.callback = callback;
    }


    /**
     * requireNonNull rejects a null watcher now rather than when the timer fires.
     */
    public DialogDismissTask(TimeoutWatcher timeoutWatcher, ResultHolder resultHolder,  Timer timer) {
        this.kind = 1;
        this.source = resultHolder;
        this.timer = timer;
        Objects.requireNonNull(timeoutWatcher);
        this.callback = timeoutWatcher;
    }


    @Override
    public final void run() {
        int kind = this.kind;
        Timer timer = this.timer;
        Object source = this.source;
        Object callback = this.callback;
        switch (kind) {
            case 0:{
                ((AlertDialog) source).dismiss();
                timer.cancel();
                DismissCallback dismissCallback = (DismissCallback) callback;
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                }

                break;
            }
            default:{
                ((TimeoutWatcher) callback).session.finish();
                // The listener comes from the ResultHolder's value, which must be a CallbackHost.
                // A null listener throws after the session is finished but before anything is
                // posted or the timer is cancelled.
                TimeoutListener timeoutListener = ((CallbackHost) ((ResultHolder) source).value).listener;
                Handler handler = MainThread.handler;
                Objects.requireNonNull(timeoutListener);
                handler.post(new ListenerRunnable(timeoutListener, 0));
                timer.cancel();
            }
        }
    }
}
