/*
 * Runs one of several small tasks, picked by taskType, and passes the int argument to the target
 * cast for that task. The tasks cover scroll positions, window visibility and audio focus changes,
 * init callbacks, a retrying version check and a player state update. The version check resubmits
 * itself as a new instance with argument increased by one, so each attempt is a separate run in
 * the chain.
 */
package unnamed;

import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.pop_account_suspended;
import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

// Library tasks merged by R8; the app's kinds 3 and 4 live on in AppDispatchRunnable. Left out of the build (.ci/left-out.txt).
public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the case in run(); three constructors fix it, and the general constructor takes it
     * from the caller.
     */
    public final int taskType;
    /**
     * Per-task integer, such as a scroll position, a visibility value, a focus change, a success
     * flag or a retry attempt number.
     */
    public final int argument;
    public final Object target;

    @Override
    public final void run() {
        int index = 0;
        final int taskType = this.taskType;
        switch (taskType) {
            case 13: {
                final PlayerSession session = (PlayerSession)this.target;
                final int position = this.argument;
                // An out-of-range position throws ArrayIndexOutOfBoundsException before any event
                // is sent.
                final int id = ((TrackPayload)session.entries[position].payload).id;
                final EventListener listener = session.eventListener;
                // Sends event 1033 through the session's listener, stamped with the current event
                // time.
                listener.sendEvent(listener.eventTime(), 1033, new KeyTemplateSpec(17));
                return;
            }
            case 11: {
                final OverlayView overlayView = ((OverlayHost)this.target).overlayView;
                // Both overlay cases do nothing while no overlay view is attached.
                if (overlayView != null) {
                    overlayView.onWindowVisibilityChanged(this.argument);
                }
                return;
            }
            case 10: {
                final OverlayView overlayView = ((OverlayController)this.target).overlayView;
                if (overlayView != null) {
                    overlayView.onWindowVisibilityChanged(this.argument);
                }
                return;
            }
            case 9: {
                ((AudioFocusHandler)((FocusRequestHolder)this.target).listener).onAudioFocusChange(this.argument);
                return;
            }
            case 7: {
                final int argument = this.argument;
                final VersionChecker checker = (VersionChecker)this.target;
                // The attempt number doubles as the delay in seconds: attempt 0 runs at once and
                // attempt 3 waits 3 s. An interrupt ends the wait early, and the check then
                // proceeds.
                if (argument > 0) {
                    try {
                        Thread.sleep(argument * 1000);
                    }
                    catch (InterruptedException ex) {}
                }
                VersionResult result;
                try {
                    final Context context = checker.context;
                    final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    result = ErrorReporter.loadResult(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                }
                catch (Throwable t) {
                    // Any failure, including a missing package, yields a null result, which counts
                    // as incomplete and triggers a retry.
                    result = null;
                }
                // Stored before the retry decision, so the checker always holds the latest result,
                // even a null one.
                checker.result = result;
                // Schedules another attempt while the result is missing or incomplete.
                if (argument < 4 && (result == null || !result.hasToken()
                        || result.getToken().equals("0000000000000000000000000000000000000000000000000000000000000000")
                        || !result.hasStatus() || !result.getStatus().hasCode() || result.getStatus().getCode() == -2L)) {
                    // Attempts run from the starting argument up to 4. Starting from 0, that is at
                    // most five lookups, the last after a 4 s wait. Retries are submitted only
                    // while checker.running is true.
                    final int next = argument + 1;
                    if (checker.running) {
                        final Future<?> future = checker.executor.submit(new DispatchRunnable4(checker, next, 7));
                        // The future is kept only when next is 0, which happens only when this
                        // run's argument was -1.
                        if (next == 0) {
                            checker.pendingTask = future;
                        }
                    }
                }
                return;
            }
            case 6: {
                ((PositionListener)this.target).onPosition(this.argument);
                return;
            }
            case 5: {
                ((RecyclerView)this.target).smoothScrollToPosition(this.argument);
                return;
            }
            case 2: {
                ((RecyclerView) ((MaterialCalendar)this.target).requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months)).smoothScrollToPosition(this.argument);
                return;
            }
            case 1: {
                final ArrayList list = (ArrayList)this.target;
                final int size = list.size();
                // An argument of 1 calls onInitSucceeded on each listener; any other value calls
                // onInitFailed. Both go in list order.
                if (this.argument != 1) {
                    while (index < size) {
                        ((InitListener)list.get(index)).onInitFailed();
                        ++index;
                    }
                    return;
                }
                while (index < size) {
                    ((InitListener)list.get(index)).onInitSucceeded();
                    ++index;
                }
                return;
            }
            default: {
                final HandlerWrapper handlerWrapper = (HandlerWrapper)this.target;
                final int argument4 = this.argument;
                handlerWrapper.getClass();
                final String summary = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
                final PlayerHandle playerHandle = (PlayerHandle)handlerWrapper.owner;
                final AdMessage data = new AdMessage(argument4);
                final SessionInfo state = playerHandle.player.stateHandler;
                boolean onOwnerThread;
                // checkState below fails unless this runs on the owner's looper thread.
                if (Looper.myLooper() == ((LooperHandler)state.ownerHandler).handler.getLooper()) {
                    onOwnerThread = true;
                }
                else {
                    onOwnerThread = false;
                }
                ViewHelper.checkState(onOwnerThread);
                // The pending count is raised before the update is posted to the target handler,
                // and the post is skipped if that handler's thread has ended. applyUpdate then
                // changes the owner's value at once.
                state.pendingUpdates++;
                final AdLoadTask task = new AdLoadTask(28, state, data);
                final LooperHandler targetHandler = (LooperHandler)state.targetHandler;
                if (targetHandler.handler.getLooper().getThread().isAlive()) {
                    targetHandler.post(task);
                }
                final Integer value = (Integer)state.ownerValue;
                state.applyUpdate(argument4);
                return;
            }
        }
    }

    /**
     * Copies the list, so later changes by the caller do not alter which callbacks run; a null
     * list fails the notNull check.
     */
    public DispatchRunnable4(final List list, final int argument, final Throwable t) {
        this.taskType = 1;
        Checks.notNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList<>(list);
        this.argument = argument;
    }

    /**
     * Note the parameter order: argument comes before taskType.
     */
    public DispatchRunnable4(final Object target, final int argument, final int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixed to task 13, which reads entry argument of the session.
     */
    public DispatchRunnable4(final PlayerSession target, final int argument, final boolean b) {
        this.taskType = 13;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixed to task 5, a smooth scroll to position argument.
     */
    public DispatchRunnable4(final int argument, final PagedRecyclerView target) {
        this.taskType = 5;
        this.argument = argument;
        this.target = target;
    }

}
