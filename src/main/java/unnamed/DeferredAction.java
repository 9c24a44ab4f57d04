/*
 * Runnable with two uses chosen by the constructor: delivering one LifecycleEvent to a
 * LifecycleDispatcher, or settling a SwipeDismissBehavior on a view frame by frame. In the first
 * use, done guards delivery; in the second, it holds the dismissing flag.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class DeferredAction implements Runnable {

    public final int mode;

    public final Object argument;
    public final Object host;

    public boolean done;

    public DeferredAction(LifecycleDispatcher obj, LifecycleEvent event) {
        this.mode = 0;
        // getClass() throws NullPointerException for a null dispatcher or event.
        obj.getClass();
        event.getClass();
        this.host = obj;
        this.argument = event;
    }

    public DeferredAction(SwipeDismissBehavior behavior, View view, boolean dismissing) {
        this.mode = 1;
        this.argument = behavior;
        this.host = view;
        this.done = dismissing;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object host = this.host;

        switch (mode) {
            case 0: {
                // done makes the event go out at most once, even if run is called again.
                if (!this.done) {
                    ((LifecycleDispatcher) host).dispatchEvent((LifecycleEvent) argument);
                    this.done = true;
                }
                break;
            }
            default: {
                View view = (View) host;
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) argument;

                i05 dragHelper = behavior.a;
                // While a exists and its g() returns true, the runnable reposts itself for the
                // next animation frame; only after that, and only when dismissing, is the view
                // hidden through b.
                if (dragHelper != null && dragHelper.g()) {
                    view.postOnAnimation(this);
                } else if (this.done) {
                    ComponentHolder dismissListener = behavior.b;
                    if (dismissListener != null) {
                        dismissListener.hideView(view);
                    }
                }
                break;
            }
        }
    }
}
