/*
 * Keeps one tracker per View and passes view events on to this object's listeners. trackView
 * creates and registers a tracker the first time it sees a view, then sets the tracker's timer
 * timeout, taken from settings when a custom interval is enabled. onViewEvent wraps each event and
 * notifies the listeners. Both methods synchronize on this object.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.WeakHashMap;

public final class ViewTrackerRegistry
        extends CallbackBase
        implements AdVideoListener {

    public final Context context;
    public final AdResponse settings;

    /**
     * Views are held as weak keys, so an entry can vanish once its view is no longer strongly
     * referenced.
     */
    public final WeakHashMap<View, ViewTracker> viewTrackers =
            new WeakHashMap<>(1);

    public ViewTrackerRegistry(
            Context context,
            Set listeners,
            AdResponse settings) {

        super(listeners);
        this.context = context;
        this.settings = settings;
    }

    @Override
    public synchronized void onViewEvent(ViewEvent event) {

        notifyListeners(new UpdateManagerFactory(

                event,

                4
        ));
    }

    public synchronized void trackView(View view) {

        ViewTracker tracker =
                viewTrackers.get(view);

        if (tracker == null) {

            tracker = new ViewTracker(
                    context,
                    view
            );

            // The registry adds itself to the new tracker's listeners and sets its mode before
            // storing it.
            tracker.listeners.add(this);

            tracker.setMode(3);

            viewTrackers.put(
                    view,
                    tracker
            );
        }

        long timeout =
                ViewTracker.DEFAULT_TIMEOUT;


        // The custom interval applies only when both the settings flag and the stored config flag
        // are true. A null stored flag fails on unboxing with NullPointerException.
        if (settings.customTrackingInterval &&
                ((Boolean)
                        ServiceLocator.instance.diskStore.get(
                                ConfigKeys.CUSTOM_TRACKING_INTERVAL_ENABLED
                        ))) {

            timeout =
                    (Long)
                            ServiceLocator.instance.diskStore.get(
                                    ConfigKeys.CUSTOM_TRACKING_INTERVAL_MS
                            );
        }

        // The timeout is written under the timer's own lock. A repeat call for a known view only
        // refreshes this value.
        synchronized (tracker.timer.lock) {
            tracker.timer.timeout = timeout;
        }
    }
}
