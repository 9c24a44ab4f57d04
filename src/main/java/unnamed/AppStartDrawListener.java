/*
 * Counts draw passes for an AppStartTrace: each onDraw call increments the trace's Q field by one.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartDrawListener implements ViewTreeObserver.OnDrawListener
{
    public final AppStartTrace appStartTrace;
    
    public AppStartDrawListener(final AppStartTrace appStartTrace) {
        this.appStartTrace = appStartTrace;
    }
    
    @Override
    public final void onDraw() {
        // Runs on every draw pass while this listener stays registered with a ViewTreeObserver.
        ++this.appStartTrace.Q;
    }
}
