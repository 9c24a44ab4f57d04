/*
 * Extends CallbackAdapter2 and keeps the listener it passes to the superclass as delegate, so
 * dispatchStop can send that listener the AdEventCodes.STOP event.
 */
package unnamed;

public final class StatusForwarder extends CallbackAdapter2 {

    public final AdListenerProxy delegate;

    public StatusForwarder(StatusBarController activityCallbacks, ImageViewHolder streamView, AdSource registry,
                           RequestConfig config, ResponseMediator mediator, EventRunnable extractor, DuelInfo view,
                           AdTracker tracker, AdListenerProxy listener, ScheduledTaskSet tasks) {
        super(activityCallbacks, streamView, registry, config, mediator, extractor, view, tracker, listener, tasks);
        // The same listener reference goes to the superclass and is kept here.
        delegate = listener;
    }

    @Override
    public final void dispatchStop() {
        delegate.dispatch(AdEventCodes.STOP);
    }
}
