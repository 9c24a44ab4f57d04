/*
 * A single object implements ten listener interfaces and fans each callback out to up to four
 * delegates: primary, cast, adapter and secondary. Each forwarding method copies the delegates it
 * needs into locals, skips any that are null, and calls the rest in a fixed order that differs per
 * event. Seven callbacks forward nothing at all. The delegates are public mutable fields, so
 * callers can attach or detach them at any time, while callbacks is built once at construction
 * around this proxy.
 */
package unnamed;

public final class MultiListenerProxy
        implements RefreshListener, LoadListener, StateListener, ClickListener, LifecycleListener,
        ProgressListener, PlaybackListener, MessageListener, ResultListener, CloseListener {
    /**
     * Any of the four delegates may be null. Each forwarding method checks before calling, so an
     * unset delegate simply misses the event.
     */
    public PrimaryListener primary;
    public CastListener cast;
    public AdapterListener adapter;
    public SecondaryListener secondary;
    public final ListenerCallback callbacks;

    @Override
    public final void onRefresh() {
        // Read once into a local so the null check and the call use the same reference, even if
        // the field is reassigned in between.
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.onRefresh();
        }
    }

    /**
     * Like the other empty callbacks here, this event is accepted and dropped, and no delegate
     * hears of it.
     */
    @Override
    public final void notifyFinished() {
    }

    @Override
    public final void notifyFailed() {
    }

    @Override
    public final void notifyOpened() {
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyOpened();
        }
    }

    @Override
    public final void notifyStarted() {
    }

    @Override
    public final void notifyCancelled() {
    }

    @Override
    public final void notifyResumed() {
    }

    @Override
    public final void notifyPaused() {
    }

    @Override
    public final void notifyPayload(EventPayload payload) {
        // The order is primary, secondary, adapter, and cast is not told.
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyPayload(payload);
        }
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyPayload(payload);
        }
        AdapterListener adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyPayload(payload);
        }
    }

    @Override
    public final void notifyDetails(EventDetails details) {
        // Secondary is told before primary here, the reverse of the order in notifyLoaded and
        // notifyClicked.
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyDetails(details);
        }
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyDetails(details);
        }
    }

    @Override
    public final void notifyLoaded() {
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyLoaded();
        }
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyLoaded();
        }
    }

    @Override
    public final void notifyVisible() {
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyVisible();
        }
        // Besides primary, only cast receives this event; cast is otherwise told only on destroy.
        CastListener cast = this.cast;
        if (cast != null) {
            cast.notifyVisible();
        }
    }

    @Override
    public final void notifyCompleted() {
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyCompleted();
        }
    }

    @Override
    public final void notifyMessage(String str, String str2) {
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyMessage(str, str2);
        }
    }

    @Override
    public final void notifyClicked() {
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyClicked();
        }
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyClicked();
        }
    }

    @Override
    public final void notifyRetry() {
        AdapterListener adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyRetry();
        }
    }

    @Override
    public final void notifyDismissed() {
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyDismissed();
        }
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyDismissed();
        }
    }

    @Override
    public final void notifyReset() {
        AdapterListener adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyReset();
        }
    }

    @Override
    public final void notifyUpdate() {
    }

    @Override
    public final void notifyDestroyed() {
        // This is the only event passed to all four delegates, in the order primary, cast,
        // secondary, adapter.
        PrimaryListener primary = this.primary;
        if (primary != null) {
            primary.notifyDestroyed();
        }
        CastListener cast = this.cast;
        if (cast != null) {
            cast.notifyDestroyed();
        }
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyDestroyed();
        }
        AdapterListener adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDestroyed();
        }
    }

    /**
     * The progress value goes to the adapter alone, unchanged.
     */
    @Override
    public final void notifyProgress(int i) {
        AdapterListener adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyProgress(i);
        }
    }

    /**
     * Item events and the begin/end pair reach only the secondary delegate.
     */
    @Override
    public final void notifyItem(EventItem item, String str, String str2) {
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyItem(item, str, str2);
        }
    }

    @Override
    public final void notifyBegin() {
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyBegin();
        }
    }

    @Override
    public final void notifyEnd() {
        SecondaryListener secondary = this.secondary;
        if (secondary != null) {
            secondary.notifyEnd();
        }
    }

    @Override
    public final void notifyClosed() {
        AdapterListener adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyClosed();
        }
    }

    @Override
    public final void notifyLeft() {
        AdapterListener adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyLeft();
        }
    }

    /**
     * The callback object is built with this proxy and the value 4 before any delegate is set, so
     * all four fields are still null at that point.
     */
    public MultiListenerProxy() {
        this.callbacks = new ListenerCallback(this, 4);
    }
}
