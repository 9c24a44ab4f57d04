/*
 * Global layout listener that holds the real listener weakly, so registering this wrapper on a
 * ViewTreeObserver does not keep that listener reachable. Once the listener is collected, the
 * wrapper removes itself from the view's observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends ViewWeakListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference listenerRef;

    public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        this.listenerRef = new WeakReference(listener);
    }

    // Forwards the callback while the listener is alive, otherwise unregisters itself.
    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
        } else {
            View view = (View) ((WeakReference) viewRef).get();
            ViewTreeObserver observer = view != null ? view.getViewTreeObserver() : null;
            // Removing from an observer that is no longer alive throws IllegalStateException,
            // hence the isAlive check; if the view itself was collected, removal is skipped.
            if (observer != null && observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * The wrapper must be attached here, since construction does not register it.
     */
    public final void register(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(this);
    }
}
